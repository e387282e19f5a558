/*
 * Describes a splash screen: an id, a name, a description, one image, a click action and the start
 * and end of its display window. It is built from a SplashInfoDto through ModelConverter, or
 * restored from JSON written by toJson with camelCase keys. The read side exposes only the id,
 * image, action and end time.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.generated.proto.dto.SplashInfoDto;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页相关信息
 */
public class SplashInfo implements JsonSerializable, Serializable {

    /**
     * Splash页Id
     */
    private String splashId;
    /**
     * 名称
     */
    private String name;
    /**
     * 描述
     */
    private String desc;
    /**
     * 图片资源
     */
    private ImageData imgData;
    /**
     * 点击启动页时需要操作的行为
     */
    private ActionInfo actionInfo;
    /**
     * 启动页的启动时间
     */
    private long startTime;
    /**
     * 启动页的结束时间
     */
    private long endTime;

    /**
     * Returns null for a null dto. Otherwise copies the plain fields and converts the nested image
     * list and action.
     */
    public static SplashInfo fromResponse(SplashInfoDto splashInfoDto) {
        if (splashInfoDto == null) {
            return null;
        }

        SplashInfo splashInfo = new SplashInfo();
        splashInfo.splashId = splashInfoDto.splashId;
        splashInfo.name = splashInfoDto.name;
        splashInfo.desc = splashInfoDto.desc;
        // The dto holds an image list, but only its first converted entry is kept. An empty or
        // null result leaves imgData null.
        List<ImageData> imgDataList = ModelConverter.convertItems(splashInfoDto.imgData);
        if (!CollectionUtils.isEmpty(imgDataList)) {
            splashInfo.imgData = imgDataList.get(0);
        }
        splashInfo.actionInfo = ModelConverter.convertItem(splashInfoDto.actionInfo);
        splashInfo.startTime = splashInfoDto.startTime;
        splashInfo.endTime = splashInfoDto.endTime;

        return splashInfo;
    }

    public String getSplashId() {
        return splashId;
    }

    public ImageData getImgData() {
        return imgData;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public void parseJson(JSONObject jsonObj) {
        // A null object changes nothing. imgData and actionInfo are always replaced by new
        // objects, even when their keys are missing and optJSONObject passes null to their
        // parseJson. Missing times become 0 through optLong.
        if (jsonObj != null) {
            splashId = jsonObj.optString("splashId");
            name = jsonObj.optString("name");
            desc = jsonObj.optString("desc");
            imgData = new ImageData();
            imgData.parseJson(jsonObj.optJSONObject("imgData"));
            actionInfo = new ActionInfo();
            actionInfo.parseJson(jsonObj.optJSONObject("actionInfo"));
            startTime = jsonObj.optLong("startTime");
            endTime = jsonObj.optLong("endTime");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject serializedObj = new JSONObject();
        serializedObj.put("splashId", splashId);
        serializedObj.put("name", name);
        serializedObj.put("desc", desc);
        // Null nested objects are skipped so toJson does not dereference them. After a round trip,
        // though, parseJson turns the absent key into a fresh ImageData rather than null.
        if (imgData != null) {
            serializedObj.put("imgData", imgData.toJson());
        }
        // Same guard for the action; a missing actionInfo key also comes back as a new ActionInfo
        // when parsed.
        if (actionInfo != null) {
            serializedObj.put("actionInfo", actionInfo.toJson());
        }
        serializedObj.put("startTime", startTime);
        serializedObj.put("endTime", endTime);

        return serializedObj;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "SplashInfo{" + "mSplashId='" + splashId + '\'' + ", mName='" + name + '\''
                + ", mDesc='" + desc + '\'' + ", mImgData=" + imgData + ", mActionInfo="
                + actionInfo + ", mStartTime=" + startTime + ", mEndTime=" + endTime + '}';
    }
}
