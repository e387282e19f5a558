/*
 * Carries no data: both base-class parameters are null, so its type is the only signal.
 */
package com.iflytek.readassistant.business.speech.document.broadcastmode;

import com.iflytek.readassistant.route.EventBaseParam;

public final class BroadcastModeChangedEvent extends EventBaseParam {

	public BroadcastModeChangedEvent() {
		super(null, null);
	}
}
