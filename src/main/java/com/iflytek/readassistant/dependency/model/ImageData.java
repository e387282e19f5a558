/*
 * Describes one image of an article (URL, pixel size, description and a label string) and converts
 * it to and from a JSON object keyed img_url, desc, height, width and label.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 文章的图片内容字段
 *
 */
public final class ImageData implements JsonSerializable, Serializable {

    private String mImageUrl;

    private int mWidth;
    private int mHeight;
    private String mDesc;
    /**
     * Starts as "0" for instances built in code, but parseJson replaces it with an empty string
     * when the JSON has no label key.
     */
    private String mLabel = "0";

    /**
     * 得到图片的URL地址
     */
    public final String getImageUrl() {
        return mImageUrl;
    }

    /**
     * 设置图片的URL地址
     */
    public final void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    /**
     * 设置图片的宽度
     */
    public final void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * 设置图片的高度
     */
    public final void setHeight(int height) {
        this.mHeight = height;
    }

    /**
     * 设置图片的label标签
     */
    public final void setLabel(String label) {
        this.mLabel = label;
    }

    /**
     * 设置图片的描述
     */
    public final void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * A null object leaves all fields as they were. Otherwise each field is overwritten, with
     * missing strings becoming empty and a missing width or height becoming 0.
     */
    @Override
    public final void parseJson(JSONObject jObj) {
        if (jObj != null) {
            mImageUrl = jObj.optString("img_url");
            mDesc = jObj.optString("desc");
            mHeight = jObj.optInt("height");
            mWidth = jObj.optInt("width");
            mLabel = jObj.optString("label");
        }
    }

    /**
     * Height and width are always written, even when 0, while a null URL, description or label is
     * dropped by org.json.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("img_url", this.mImageUrl);
        jObj.put("desc", this.mDesc);
        jObj.put("height", this.mHeight);
        jObj.put("width", this.mWidth);
        jObj.put("label", this.mLabel);
        return jObj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jObj = toJson();
        return jObj == null ? null : jObj.toString();
    }

    @Override
    public final String toString() {
        return "ImageData{" + "mImageUrl='" + mImageUrl + '\''
                + ", mWidth=" + mWidth + ", mHeight=" + mHeight + ", mDesc=" + mDesc
                + ", mLabel='" + mLabel + '\''
                + '}';
    }

}
