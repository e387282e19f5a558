/*
 * Routes taps in the subscribe guide. The finish button ends the guide, tapping the error area
 * loads the data again, and any other id is ignored.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeGuideClickListener implements View.OnClickListener {
	final SubscribeGuideView view;

	SubscribeGuideClickListener(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ra_subscribe_guide_finish_btn:
				Logger.log("SubscribeGuideView", "onClickFinishBtn()");
				view.finishGuide();
				break;
			case R.id.ra_subscribe_guide_error_part:
				view.loadData();
				break;
		}
	}
}
