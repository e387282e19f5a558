/*
 * Each submitFeedback builds a one-off BaseRequest named "feedback" that carries the content and
 * contact, and sends it in mode 0. The reply or error becomes a ResultEvent on the FEEDBACK bus.
 * Its code is the reply's status, "-1" when the reply can't be read, or the HTTP layer's error
 * code.
 */
package com.iflytek.readassistant.business.request.impl;

import android.content.Context;
import android.net.Uri;

import com.iflytek.readassistant.business.request.BaseRequest;
import com.iflytek.readassistant.business.request.RequestCallback;
import com.iflytek.readassistant.business.common.event.ResultEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.request.service.ReaderService;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Sends feedback (text and contact) to the app service; the outcome goes as a ResultEvent to the
 * FEEDBACK bus, where the feedback page shows it.
 */
public final class ReaderServiceImpl implements ReaderService {
    private final Context context;

    public ReaderServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void submitFeedback(final String content, final String contact) {
        // The anonymous subclass captures content and contact, so addParams can put them in the
        // form when sendRequest builds it.
        new BaseRequest(context) {
            @Override
            protected String getRequestName() {
                return "feedback";
            }

            @Override
            protected void addParams(Uri.Builder form) {
                form.appendQueryParameter("content", content).appendQueryParameter("contact", contact);
            }
        }.sendRequest(0, new RequestCallback() {
            @Override
            public void onResult(String result, long requestId, int type) {
                Logger.debug("ReaderServiceImpl", "submitFeedback() result = " + result);
                // the reply's status is the result: "000000" when the feedback was taken
                String status = "-1";
                try {
                    status = new org.json.JSONObject(result).optString("status", status);
                } catch (Exception e) {
                    Logger.error("ReaderServiceImpl", "submitFeedback() bad reply", e);
                }
                // Posted from the main thread, where BaseRequest delivers its callbacks.
                EventBusManager.getBus(EventBusType.FEEDBACK).post(new ResultEvent(status, null));
            }

            @Override
            public void onError(String errorCode, long requestId, int type) {
                Logger.debug("ReaderServiceImpl", "submitFeedback() error = " + errorCode);
                // The error code goes into the same event field as a status, so the receiver reads
                // errors and statuses the same way.
                EventBusManager.getBus(EventBusType.FEEDBACK).post(new ResultEvent(errorCode, null));
            }
        });
    }
}
