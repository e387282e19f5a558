/*
 * A route event parameter that carries one SubscribeInfo; both base-class arguments are null, so
 * only subscription holds data.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 携带订阅信息的路由参数
 */
public final class SubscriptionRoute extends EventBaseParam {

    public SubscribeInfo subscription;

    public SubscriptionRoute(SubscribeInfo subscription){
        super(null, null);
        this.subscription = subscription;
    }

}
