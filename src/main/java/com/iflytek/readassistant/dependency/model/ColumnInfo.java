/*
 * Models a column: its id, text, image and audio URLs, type, label strings, view counts and
 * duration. It converts to and from a flat JSON object with snake_case keys. Identity is by column
 * id alone, because equals and hashCode ignore every other field, so two instances with different
 * titles or counts compare equal.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 专题类
 */
public class ColumnInfo implements JsonSerializable, Serializable {
    /**
     * Every string and the label list stay null and the numbers stay 0 until a setter or parseJson
     * fills them.
     */
    public ColumnInfo() {

    }

    private String mColumnId;
    private String mTitle;
    private String mDesc;
    private String mImgUrl;
    private String mLargeImgUrl;
    private String mAudioUrl;
    private String mType;
    private List<String> mLabels;
    private int mUv;
    private int mPv;
    private long mDuration;

    public final String getColumnId() {
        return mColumnId;
    }

    public final void setColumnId(String columnId) {
        this.mColumnId = columnId;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final void setTitle(String title) {
        this.mTitle = title;
    }

    public final String getDesc() {
        return mDesc;
    }

    public final void setDesc(String desc) {
        this.mDesc = desc;
    }

    public final void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public final String getLargeImgUrl() {
        return mLargeImgUrl;
    }
    
    public final void setLargeImgUrl(String largeImgUrl) {
        this.mLargeImgUrl = largeImgUrl;
    }
    
    public final String getImgUrl() {
        return mImgUrl;
    }

    public final void setAudioUrl(String audioUrl) {
        this.mAudioUrl = audioUrl;
    }

    public final String getAudioUrl() {
        return mAudioUrl;
    }

    public final String getType() {
        return mType;
    }

    public final void setType(String type) {
        this.mType = type;
    }

    public final List<String> getLabels() {
        return mLabels;
    }

    public final void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public final void setUv(int uv) {
        this.mUv = uv;
    }

    public final void setPv(int pv) {
        this.mPv = pv;
    }
    
    public final long getDuration() {
        return mDuration;
    }

    public final void setDuration(long duration) {
        mDuration = duration;
    }

    public final int getPv() {
        return mPv;
    }

    /**
     * Every scalar field is overwritten: missing strings become empty strings, and missing uv, pv
     * and duration become 0. The label list is replaced only when "labels" is an array, and each
     * label is taken through toString, so a number 5 becomes "5" and a JSON null becomes "null".
     */
    @Override
    public final void parseJson(JSONObject jObj) throws JSONException {
        if (jObj != null) {
            mColumnId = jObj.optString("column_id");
            mTitle = jObj.optString("title");
            mDesc = jObj.optString("desc");
            mImgUrl = jObj.optString("img_url");
            mLargeImgUrl = jObj.optString("large_img_url");
            mAudioUrl = jObj.optString("audio_url");
            mType = jObj.optString("type");
            mUv = jObj.optInt("uv");
            mPv = jObj.optInt("pv");
            mDuration = jObj.optLong("duration");
            JSONArray labels = jObj.optJSONArray("labels");
            if (labels != null) {
                List<String> tmpLabels = new ArrayList<String>();
                for (int i = 0; i < labels.length(); i++) {
                    String label = labels.get(i).toString();
                    tmpLabels.add(label);
                }
                mLabels = tmpLabels;
            }
        }
    }

    /**
     * Every scalar key is written, and org.json drops null strings. "labels" is written only when
     * the list has at least one entry, so an empty label list parses back as null.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("column_id", mColumnId);
        jObj.put("title", mTitle);
        jObj.put("desc", mDesc);
        jObj.put("img_url", mImgUrl);
        jObj.put("large_img_url", mLargeImgUrl);
        jObj.put("audio_url", mAudioUrl);
        jObj.put("type", mType);
        jObj.put("uv", mUv);
        jObj.put("pv", mPv);
        jObj.put("duration", mDuration);

        if (!CollectionUtils.isEmpty(mLabels)) {
            JSONArray labelArray = new JSONArray();
            for (int i = 0; i < mLabels.size(); i++) {
                labelArray.put(mLabels.get(i));
            }
            jObj.put("labels", labelArray);
        }
        
        return jObj;
    }

    /**
     * toJson never returns null here, so this yields the compact JSON text.
     */
    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jObj = toJson();
        return jObj == null ? null : jObj.toString();
    }
    
    /**
     * Compares only mColumnId and treats two null ids as equal. With ids "a" and "a" the result is
     * true whatever the titles, counts or labels are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        
        ColumnInfo that = (ColumnInfo) o;
        return mColumnId != null ? mColumnId.equals(that.mColumnId) : that.mColumnId == null;
    }
    
    /**
     * Uses the id's hash, or 0 for a null id, so columns that equals treats as equal always share
     * a hash.
     */
    @Override
    public int hashCode() {
        return mColumnId != null ? mColumnId.hashCode() : 0;
    }
    
    @Override
    public String toString() {
        return "ColumnInfo{" +
                "mColumnId='" + mColumnId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mLargeImgUrl='" + mLargeImgUrl + '\'' +
                ", mAudioUrl='" + mAudioUrl + '\'' +
                ", mType='" + mType + '\'' +
                ", mLabels=" + mLabels +
                ", mUv=" + mUv +
                ", mPv=" + mPv +
                '}';
    }
}
