/*
 * Lazily creates one ReaderService and returns it on every call; the context is used only by the
 * first call, which builds it.
 */
package com.iflytek.readassistant.business.request;

import android.content.Context;

import com.iflytek.readassistant.business.request.impl.ReaderServiceImpl;
import com.iflytek.readassistant.business.request.service.ReaderService;

/**
 * <p>阅读业务服务提供者
 *
 */
public final class ReaderServiceProvider {

    private static ReaderService service;

    public static ReaderService getService(Context context) {
        if (service == null) {
            service = new ReaderServiceImpl(context);
        }
        return service;
    }
}
