/*
 * Event parameter that carries one boolean flag; both base constructor arguments are null.
 */
package com.iflytek.readassistant.business.route;

import com.iflytek.readassistant.route.EventBaseParam;

public final class EnabledRoute extends EventBaseParam {
	
	private boolean enabled;
	
	public EnabledRoute() {
		super(null, null);
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
