/*
 * Event parameter without fields, built with null for both base-class arguments.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.EventBaseParam;

public final class BgMusicPlayRoute extends EventBaseParam {
	public BgMusicPlayRoute() {
		super(null, null);
	}
}
