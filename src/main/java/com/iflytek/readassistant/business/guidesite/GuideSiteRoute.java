/*
 * Payload-free event posted on the guide-site bus to tell listeners the site list changed.
 */
package com.iflytek.readassistant.business.guidesite;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * @ClassName: GuideSiteRoute
 */
public final class GuideSiteRoute extends EventBaseParam {

	/** 
	* @Title: 构造方法
	*/ 
	public GuideSiteRoute() {
		super(null, null);
	}

}
