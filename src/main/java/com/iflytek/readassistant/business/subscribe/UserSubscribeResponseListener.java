package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.proto.message.SubscribeResponse;
import com.iflytek.ys.core.util.ReferenceHolder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>获取我的订阅请求结果监听器</p>
 */
final class UserSubscribeResponseListener implements ResponseListener {

    /**
     * Results are delivered only while get() still returns the listener; otherwise they are
     * dropped.
     */
    private ReferenceHolder<UserSubscribeListener> listenerRef;

    public UserSubscribeResponseListener(UserSubscribeListener listener) {
        this.listenerRef = new ReferenceHolder<>(listener);
    }
    @Override
    public void onSuccess(long requestId, Object response) {

        SubscribeResponse resp = (SubscribeResponse) response;

        // Local codes: -4 means no response and -5 a response without base; otherwise the server's
        // code passes through.
        if (resp == null) {
            onError(requestId, "-4");
            return;
        } else if (resp.base == null) {
            onError(requestId, "-5");
            return;
        }

        // 返回码不是成功码
        String subscriptionError = resp.base.code;
        // Only "000000" counts as success; any other code, including null, is forwarded as the
        // error code.
        if (!"000000".equals(subscriptionError)) {
            onError(requestId, subscriptionError);
            return;
        }

        // 解析结果
        SubscribeItem subscription = resp.subscribeInfo;
        SubscribeInfo responseObj = null;

        if (subscription != null) {
            // 解析我的订阅信息
            responseObj = ModelConverter.convertSong(subscription);
        }

        // A success code without subscribeInfo is also reported as -4.
        if (subscription == null) {
            onError(requestId, "-4");
            return;
        }

        // 获取监听器实例
        UserSubscribeListener listener = listenerRef.get();
        // With no listener left, a successful result is discarded without logging.
        if(listener != null){
            listener.onSubscribeSuccess(responseObj);
        }
    }

    @Override
    public void onError(long requestId, String errorCode) {
        Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| requestId= "
                + requestId + " errorCode= " + errorCode);
        UserSubscribeListener listener = listenerRef.get();
        if (listener != null) {
            listener.onSubscribeError(errorCode);
        } else {
            Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
