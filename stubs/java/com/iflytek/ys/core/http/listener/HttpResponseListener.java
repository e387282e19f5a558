/* Stand-in for the maker's core library HTTP response listener (com.iflytek.ys.core.http), not available here. */
package com.iflytek.ys.core.http.listener;

import com.iflytek.ys.core.http.base.HttpRequest;

public interface HttpResponseListener {
    void onResponseStart(HttpRequest request);

    void onResult(byte[] result, HttpRequest request);

    void onError(String errorCode, String errorMsg, HttpRequest request);

    void onRequestEnd(HttpRequest request);
}
