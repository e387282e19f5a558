/*
 * Holds an image template's id, width and height, all kept as strings with no parsing or checking,
 * so callers must convert the dimensions themselves. Unlike the neighbouring models, it has no
 * JSON conversion and is only Java-serializable.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

/**
 * 图片模板
 * 
 */
public final class ImageTemplate implements Serializable {

    /**模板id**/
    private String mTemplateId;
    
    /**宽度**/
    private String mTemplateWidth;
    
    /**高度**/
    private String mTemplateHeight;

    public final String getTemplateId() {
        return mTemplateId;
    }

    public final void setTemplateId(String mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    public final String getTemplateWidth() {
        return mTemplateWidth;
    }

    public final void setTemplateWidth(String mTemplateWidth) {
        this.mTemplateWidth = mTemplateWidth;
    }

    public final String getTemplateHeight() {
        return mTemplateHeight;
    }

    public final void setTemplateHeight(String mTemplateHeight) {
        this.mTemplateHeight = mTemplateHeight;
    }

    @Override
    public final String toString() {
        return "ImageTemplate{" + "mTemplateId='" + mTemplateId + '\''
                + ", mTemplateWidth='" + mTemplateWidth + '\''
                + ", mTemplateHeight='" + mTemplateHeight + '\'' + '}';
    }

}
