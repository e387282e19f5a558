/*
 * Describes a content provider's site: an id, a name, a site url, an image url and an image id. It
 * is built from a protocol DataModelDto, or read from JSON, and written back to JSON under the
 * keys id, name, url and img_url. imgId appears in neither path: it is set only by setImgId and is
 * lost in a JSON round trip.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.dependency.generated.protocol.model.DataModelDto;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容提供方信息
 */
public final class GuideSiteInfo implements JsonSerializable, Serializable {

    /**
     * Id
     */
    private String id;

    /**
     * 内容提供方名称
     */
    private String name;

    /**
     * 内容提供方Url
     */
    private String url;

    /**
     * 图片Url
     */
    private String imgUrl;

    /**
     * 图片id
     */
    private int imgId;

    /**
     * A null dto gives null. The four shared fields are copied directly, and imgId keeps its
     * default of 0.
     */
    public static GuideSiteInfo fromResponse(DataModelDto dataModelDto) {
        if (dataModelDto == null) {
            return null;
        }

        GuideSiteInfo guideSiteInfo = new GuideSiteInfo();
        guideSiteInfo.id = dataModelDto.id;
        guideSiteInfo.name = dataModelDto.name;
        guideSiteInfo.imgUrl = dataModelDto.imgUrl;
        guideSiteInfo.url = dataModelDto.url;

        return guideSiteInfo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    @Override
    public void parseJson(JSONObject jsonObj) {
        // A null object leaves all fields unchanged. optString gives "" for a missing key, so
        // parsed fields are empty strings rather than null.
        if (jsonObj != null) {
            id = jsonObj.optString("id");
            name = jsonObj.optString("name");
            url = jsonObj.optString("url");
            imgUrl = jsonObj.optString("img_url");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject serializedObj = new JSONObject();
        // In org.json, putting a null value removes the key, so a null field is left out of the
        // output instead of being written as null.
        serializedObj.put("id", id);
        serializedObj.put("name", name);
        serializedObj.put("url", url);
        serializedObj.put("img_url", imgUrl);

        return serializedObj;
    }

    /**
     * Same JSON as toJson, rendered as a compact string.
     */
    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "GuideSiteInfo{" + "mId='" + id + '\'' + ", mName='" + name + '\'' + ", mUrl='"
                + url + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mImgId=" + imgId + '}';
    }
}
