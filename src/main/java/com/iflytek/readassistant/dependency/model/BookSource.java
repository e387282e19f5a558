/*
 * Holds the descriptive fields of a book source as plain strings and converts them to and from a
 * flat JSON object whose keys match the field names. parseJson and toJson are the pair to keep in
 * step when a field is added, while toJsonString and toString only wrap toJson or print the
 * fields.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 书源
 *
 */
public final class BookSource implements JsonSerializable, Serializable {
    /** 来源id */
    private String sourceId;
    /** 来源名称 */
    private String sourceName;
    /** 类型 */
    private String type;
    /** 压缩方式 */
    private String compressMode;
    /** 加密方式 */
    private String encryptPolicy;
    
    public final String getSourceId() {
        return sourceId;
    }
    
    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    
    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
    
    public final void setType(String type) {
        this.type = type;
    }
    
    public final String getCompressMode() {
        return compressMode;
    }
    
    public final void setCompressMode(String compressMode) {
        this.compressMode = compressMode;
    }
    
    public final String getEncryptPolicy() {
        return encryptPolicy;
    }
    
    public final void setEncryptPolicy(String encryptPolicy) {
        this.encryptPolicy = encryptPolicy;
    }
    
    /**
     * Every field is filled from the object, and a missing key becomes an empty string through
     * optString rather than null. A null object is ignored and leaves the current values
     * unchanged.
     */
    @Override
    public final void parseJson(JSONObject jObj) {
        if (jObj != null) {
            sourceId = jObj.optString("sourceId");
            sourceName = jObj.optString("sourceName");
            type = jObj.optString("type");
            compressMode = jObj.optString("compressMode");
            encryptPolicy = jObj.optString("encryptPolicy");
        }
    }
    
    /**
     * org.json drops a key whose value is null, so unset fields are left out of the output.
     * Parsing that output back gives empty strings, not nulls, for those fields.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();
        jObj.put("sourceId", sourceId);
        jObj.put("sourceName", sourceName);
        jObj.put("type", type);
        jObj.put("compressMode", compressMode);
        jObj.put("encryptPolicy", encryptPolicy);
        return jObj;
    }
    
    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }
    
    @Override
    public final String toString() {
        return "BookSource{" +
                "sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", type='" + type + '\'' +
                ", compressMode='" + compressMode + '\'' +
                ", encryptPolicy='" + encryptPolicy + '\'' +
                '}';
    }
}
