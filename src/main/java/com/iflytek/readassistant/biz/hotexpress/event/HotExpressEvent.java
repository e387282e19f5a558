/*
 * Module event passing its event number and message straight to EventBaseParam.
 */
package com.iflytek.readassistant.biz.hotexpress.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 日报相关事件
 *
 */
public final class HotExpressEvent extends EventBaseParam {

	/**
	 * 创建一个日报模块事件
	 */
	public HotExpressEvent(String eventNo, String message) {
		super(eventNo, message);
	}
	
}
