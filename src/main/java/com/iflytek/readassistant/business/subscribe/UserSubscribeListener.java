package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;

/**
 * <p>获取订阅请求结果回调接口</p>
 */
public interface UserSubscribeListener {

    /**
     * 成功获取订阅
     *
     * @param subscribeInfo 订阅实体
     */
    public void onSubscribeSuccess(SubscribeInfo subscribeInfo);

    /**
     * 获取订阅失败
     *
     * @param errorCode 失败错误码
     */
    public void onSubscribeError(String errorCode);
}
