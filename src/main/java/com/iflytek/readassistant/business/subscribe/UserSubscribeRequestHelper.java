/*
 * Looks up one subscription by name. fetchSubscribe wraps the name in an ArticleRequest and sends
 * it as a SubscribeRequest with the application context. The reply goes through a
 * UserSubscribeResponseListener to the listener given at construction.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>获取我的订阅信息请求辅助类</p>
 */
public final class UserSubscribeRequestHelper {

    private UserSubscribeListener listener;

    public UserSubscribeRequestHelper(UserSubscribeListener listener){
        this.listener = listener;
    }

    /**
     * 发起获取我的订阅请求
     *
     * @param subName 订阅名称
     * @return 请求唯一标示id
     */
    public long fetchSubscribe(String subName) {
        Logger.debug("GetUserSubscribeRequestHelper", "sendRequest() subscribeName = " + subName);

        ArticleRequest request = new ArticleRequest();
        request.subName = subName;

        SubscribeRequest action = new SubscribeRequest(ReadAssistantApp.getAppContext(),
                request, new UserSubscribeResponseListener(listener));
        // Returns the id that start gives; the outcome arrives later through the listener, not
        // through this value.
        return action.start();
    }

}
