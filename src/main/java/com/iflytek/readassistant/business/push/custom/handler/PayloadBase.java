/*
 * Contract for push payloads: parse a JSON object, optionally attach business data with setData,
 * then call send to show the notice.
 */
package com.iflytek.readassistant.business.push.custom.handler;

import org.json.JSONObject;

public abstract class PayloadBase {
    /**
     * Null until setData runs; subclasses pass it to PushDataHelper when sending.
     */
    protected Object data;

    /**
     * description: 解析推送json数据
     */
    public abstract void parse(JSONObject json);

    /**
     * description: 显示通知
     */
    public abstract void send();

    /**
     * description: 设置自定义的业务数据
     */
    public final void setData(Object data) {
        this.data = data;
    }
}
