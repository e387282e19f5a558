/*
 * Receives the result of loading recommended subscriptions for the guide view, and switches the
 * view between the list and an error tip.
 */
package com.iflytek.readassistant.ui.dialog;

import com.iflytek.readassistant.business.subscribe.SubscribeLoadListener;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class SubscribeGuideLoadCallback implements SubscribeLoadListener {
	final SubscribeGuideView view;

	SubscribeGuideLoadCallback(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(List<SubscribeInfo> subscribeInfos, boolean bMatched) {
		Logger.log("SubscribeGuideView", "onSuccess() | subscribeInfoList = " + subscribeInfos + " , hasMore = " + bMatched);
		if (subscribeInfos.isEmpty()) {
			view.showErrorTips("\u6728\u6709\u63a8\u8350\u7684\u516c\u4f17\u53f7", false);
		} else {
			view.showSubscribeInfos(subscribeInfos);
			view.refreshSelectionState();
		}
	}

	@Override
	public void onError(String errorCode, long requestId) {
		Logger.log("SubscribeGuideView", "onError() | errorCode = " + errorCode + " , requestId = " + requestId);
		view.showErrorTips("\u83b7\u53d6\u63a8\u8350\u516c\u4f17\u53f7\u5931\u8d25", true);
	}
}
