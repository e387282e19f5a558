/*
 * Event parameter with no fields of its own; both base-class arguments are null.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.EventBaseParam;

public final class BgMusicListRoute extends EventBaseParam {
	public BgMusicListRoute() {
		super(null, null);
	}
}
