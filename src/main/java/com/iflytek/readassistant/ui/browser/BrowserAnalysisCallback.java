/*
 * Handles the outcome of a web page analysis for a BrowserActivity, and both paths hide the
 * loading indicator first. On success it passes the info to an optional result listener and then
 * refreshes the subscribe hint, which also happens when that listener is null. On failure it shows
 * a toast and does not use the error code or description.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisCallback;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 网页解析结果回调
 */
final class BrowserAnalysisCallback implements WebAnalysisCallback {
    final BrowserActivity activity;
    final AnalysisResultListener listener;

    BrowserAnalysisCallback(BrowserActivity browserActivity, AnalysisResultListener resultListener) {
        activity = browserActivity;
        listener = resultListener;
    }

    @Override
    public void onWebAnalysisResult(WebAnalysisInfo info) {
        activity.hideLoading();
        if (listener != null) {
            listener.handle(info);
        }
        activity.updateSubscribeHint();
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        activity.hideLoading();
        ToastUtils.showToast(activity, R.string.ra_web_analysix_fail);
    }
}
