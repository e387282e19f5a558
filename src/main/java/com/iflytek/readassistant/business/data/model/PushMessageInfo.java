/*
 * Holds one push message: its id, title, text, icon, publish time and the action to run on a
 * click. The fields are plain data with setters. text has no getter and is read only by toString.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ImageData;

public final class PushMessageInfo {
    /**
     * 消息Id
     */
    private String msgId;
    /**
     * 标题
     */
    private String title;
    /**
     * 消息文本
     */
    private String text;
    /**
     * 图标
     */
    private ImageData icon;
    /**
     * 消息发布时间
     */
    private long updateTime;
    /**
     * 点击后需要做的操作
     */
    private ActionInfo actionInfo;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ImageData getIcon() {
        return icon;
    }

    public void setIcon(ImageData icon) {
        this.icon = icon;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    /**
     * The only place text is read back.
     */
    @Override
    public String toString() {
        return "PushMessageInfo{" + "msgId='" + msgId + '\'' + ", title='" + title + '\''
                + ", text='" + text + '\'' + ", icon=" + icon + ", updateTime=" + updateTime
                + ", actionInfo=" + actionInfo + '}';
    }
}
