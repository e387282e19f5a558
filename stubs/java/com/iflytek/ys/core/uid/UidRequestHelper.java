/* Stand-in for the maker's core library uid request (com.iflytek.ys.core.uid), not available here. */
package com.iflytek.ys.core.uid;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.base.HttpRequest;
import com.iflytek.ys.core.http.impl.DefaultHttpRequest;
import com.iflytek.ys.core.http.listener.HttpResponseListener;
import com.iflytek.ys.core.thread.ThreadManager;

import java.nio.charset.StandardCharsets;

/**
 * Asks the account server for this client's uid: POSTs the common params message to the url; the
 * reply body is the uid as UTF-8 text. The listener gets a UidResult on the main thread.
 */
public final class UidRequestHelper {
    private static UidRequestHelper sInstance;

    private UidRequestHelper() {
    }

    public static synchronized UidRequestHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UidRequestHelper();
        }
        return sInstance;
    }

    public void requestUid(String url, MessageNano params, final ResultCallback listener) {
        HttpRequest request = new DefaultHttpRequest(System.currentTimeMillis(), 0);
        request.setResponseListener(new HttpResponseListener() {
            @Override
            public void onResponseStart(HttpRequest request) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResult(byte[] result, HttpRequest request) {
                final UidResult uid = new UidResult(new String(result, StandardCharsets.UTF_8).trim());
                final long id = request.getRequestId();
                ThreadManager.getMainHandler().post(() -> listener.onResult(uid, id));
            }

            @Override
            public void onError(String errorCode, String errorMsg, HttpRequest request) {
                final long id = request.getRequestId();
                ThreadManager.getMainHandler().post(() -> listener.onError(errorCode, errorMsg, id));
            }

            @Override
            public void onRequestEnd(HttpRequest request) {
            }
        });
        request.send(url, MessageNano.toByteArray(params));
    }
}
