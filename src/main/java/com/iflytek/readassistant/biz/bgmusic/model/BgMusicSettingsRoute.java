/*
 * Event parameter with no fields; its constructor passes null for both base-class arguments.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.EventBaseParam;

public final class BgMusicSettingsRoute extends EventBaseParam {
	public BgMusicSettingsRoute() {
		super(null, null);
	}
}
