/*
 * Serializable holder for an alert: id, title, type, images, category entries and actions, each
 * filled through a setter. Only type, images and actions can be read back directly; the other
 * fields show up only in toString.
 */
package com.iflytek.readassistant.business.data.model2;

import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or changing fields makes earlier serialized instances fail to deserialize.
 */
public final class AlertMessage implements Serializable {
    private String msgId;
    private String title;
    private String type;
    private List<ImageData> imageDataList;
    private List<DataCategory> htEntryList;
    private List<ActionInfo> actionInfoList;

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<ImageData> getImageDataList() {
        return imageDataList;
    }

    public final void setImageDataList(List<ImageData> imageDataList) {
        this.imageDataList = imageDataList;
    }

    public final void setHtEntryList(List<DataCategory> htEntryList) {
        this.htEntryList = htEntryList;
    }

    public final List<ActionInfo> getActionInfoList() {
        return actionInfoList;
    }

    public final void setActionInfoList(List<ActionInfo> actionInfoList) {
        this.actionInfoList = actionInfoList;
    }

    @Override
    public final String toString() {
        // Labels use m-prefixed names, and htEntryList prints as mHTEntryList, so log searches
        // must use these labels rather than the field names.
        return "AlertMessage{mMsgId='" + this.msgId + '\'' + ", mTitle='" + this.title + '\'' + ", mType='" + this.type + '\'' + ", mImageDataList=" + this.imageDataList + ", mHTEntryList=" + this.htEntryList + ", mActionInfoList=" + this.actionInfoList + '}';
    }
}
