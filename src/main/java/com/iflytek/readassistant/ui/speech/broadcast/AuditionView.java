package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.base.view.BaseView;

/**
 * 发音人试听相关功能的view<br/>
 * 
 */

public interface AuditionView extends BaseView {

	/**
	 * 试听结束
	 */
	void onAuditionStop();
}
