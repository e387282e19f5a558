/*
 * Builds and starts one global config network request, wiring the stored listener into a response
 * handler.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;

/**
 * 获取全局配置项
 *
 */
public final class GlobalConfigFetcher {

    private GlobalConfigListener listener;

    public void setListener(GlobalConfigListener listener) {
        this.listener = listener;
    }

    /**
     * 获取全局配置项
     *
     */
    public long requestGlobalConfig() {
        ArticleRequest encoder = new ArticleRequest();
        GlobalConfigRequest request = new GlobalConfigRequest(ReadAssistantApp.getAppContext(), encoder,
                new GlobalConfigResponseHandler(listener));

        // The listener is captured when the handler is built, so setListener must run before this
        // call; returns the id from start.
        return request.start();
    }

}
