/*
 * Starts a server-side analysis of a URL. An empty URL is rejected with error 100001 and a missing
 * network with 800001, both through the listener. Otherwise an ArticleRequest with type "1" is
 * sent through WebAnalysisRequest, with a ResponseHandler built from this helper and the URL.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 网页解析请求实现类
 *
 */
final class  WebAnalysisHelper {
    /**
     * 请求回调
     */
    private ResultListener listener;



    /**
     * 发送请求
     *
     * @param url
     * @param listener
     */
    public void requestWebAnalysis(String url, ResultListener listener) {
        // The listener is stored before the checks, so even the immediate errors reach it. A later
        // call replaces it, and notifyResult and notifyError always use the current one.
        this.listener = listener;
        if (TextUtils.isEmpty(url)) {
            Logger.debug("WebAnalysisHelper", "getWebAnalysis URL is empty");
            notifyError(url, "100001");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn("WebAnalysisHelper", "getWebAnalysis network not available");
            notifyError(url, "800001");
            return;
        }

        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.url = url;
        articleRequest.type = "1";
        // 发送正常请求
        new WebAnalysisRequest(ReadAssistantApp.getAppContext(), articleRequest, new ResponseHandler(this, url)).start();
    }

    void notifyResult(String url, WebAnalysisInfo result) {
        // With a null listener, results and errors are dropped without notice.
        if (listener != null) {
            listener.onResult(url, result);
        }
    }

    void notifyError(String url, String errorCode) {
        if (listener != null) {
            listener.onError(url, errorCode);
        }
    }

}
