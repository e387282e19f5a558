/*
 * Serializable notice data that the push handlers fill and hand to NoticeShowHelper. Only title,
 * content and the serialized business data have accessors; toString prints every field with
 * m-prefixed labels, listing channel as mNoticeType.
 */
package com.iflytek.readassistant.business.push.model;

import com.iflytek.readassistant.business.push.notification.NotificationChannel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 描述:通知的数据实体
 */

public final class NoticeItem implements Serializable{

    //通知类型
    private NotificationChannel channel;

    private String noticeId;

    private String title;

    private String content;

    private String actionId;

    private String serializedBusinessData;

    /**
     * Starts as an empty map rather than null, so toString prints {} when nothing has been added.
     */
    private HashMap<String, String> extraMap = new HashMap<>();


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Holds the string built by PushDataHelper.generateBusinessData from the protocol string and
     * the payload's data.
     */
    public String getSerializedBusinessData() { return serializedBusinessData; }

    public void setSerializedBusinessData(String serializedBusinessData) {
        this.serializedBusinessData = serializedBusinessData;
    }

    @Override
    public String toString() {
        return "NoticeItem{" +
                "mNoticeId='" + noticeId + '\'' +
                ", mNoticeType=" + channel +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mActionId='" + actionId + '\'' +
                ", mSerializedBusinessData='" + serializedBusinessData + '\'' +
                ", mExtraMap=" + extraMap +
                '}';
    }
}
