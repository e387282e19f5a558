/*
 * Event with no payload, posted on the USER bus each time saveUserIndexData stores new data.
 */
package com.iflytek.readassistant.business.userindex.service;

import com.iflytek.readassistant.route.EventBaseParam;

public final class UserIndexRoute extends EventBaseParam {
	public UserIndexRoute() {
		super("", "");
	}
}
