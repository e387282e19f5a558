/*
 * Holds an alert's id and text, filled from the protobuf AlertProto by create and read through the
 * getters.
 */
package com.iflytek.readassistant.biz.commonalert.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.message.AlertProto;

/**
 * 通用弹窗提示消息
 * 
 */
public final class AlertMessage {

    private String alertId;

    private String alertText;

    /**
     * 从AlertProto中创建AlertMessage对象
     * 
     * @param alert
     *            AlertProto对象
     * @return 成功创建返回AlertMessage对象，否则返回null
     */
    public static AlertMessage create(AlertProto alert) {
        AlertMessage alertMessage = null;
        // Returns null unless the proto exists and both id and text are non-empty;
        // TextUtils.isEmpty treats null and "" alike. An empty text alone therefore drops the
        // alert, and callers get either a complete message or null.
        if (alert != null && !TextUtils.isEmpty(alert.alertId)
                && !TextUtils.isEmpty(alert.alertText)) {
            alertMessage = new AlertMessage();
            alertMessage.alertId = alert.alertId;
            alertMessage.alertText = alert.alertText;
        }
        return alertMessage;
    }

    /**
     * 获取提示id
     */
    public final String getAlertId() {
        return alertId;
    }

    /**
     * 获取提示显示内容
     */
    public final String getAlertText() {
        return alertText;
    }

    @Override
    public final String toString() {
        return "AlertMessage{" +
                "mAlertId='" + alertId + '\'' +
                ", mAlertText='" + alertText + '\'' +
                '}';
    }
}
