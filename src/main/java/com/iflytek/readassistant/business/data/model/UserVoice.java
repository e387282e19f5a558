/*
 * Describes a voice a user has: a SpeakerInfo, an integer status, a type string that starts as
 * "1", and an optional DataEntry for activity details. It is read from and written to JSON under
 * the keys speakerInfo, status, type and activityInfo. Equality and hashing depend on the speaker
 * alone, through SpeakerInfo's own equals and hashCode.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.business.data.model2.DataEntry;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户音色
 */
public class UserVoice implements JsonSerializable, Serializable {
    /**
     * speakerInfo
     */
    private SpeakerInfo speaker;
    /**
     * 状态
     */
    private int status;
    /**
     * 类型
     */
    private String type = "1";

    /**
     * Optional. It is set only by setActivityInfo or parseJson, has no getter, and is written to
     * JSON only when non-null.
     */
    private DataEntry activityInfo;

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActivityInfo(DataEntry activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserVoice userVoice = (UserVoice) o;

        // Two voices are equal when their speakers are equal or both null; status, type and
        // activity are ignored.
        return !(speaker != null ? !speaker.equals(userVoice.speaker)
                : userVoice.speaker != null);
    }

    @Override
    public int hashCode() {
        return speaker != null ? speaker.hashCode() : 0;
    }

    @Override
    public void parseJson(JSONObject jsonObj) {
        if (jsonObj != null) {
            // A new SpeakerInfo is always created and given the nested object, even when the
            // speakerInfo key is missing and optJSONObject returns null.
            JSONObject speakerJson = jsonObj.optJSONObject("speakerInfo");
            SpeakerInfo speakerInfoCreate = new SpeakerInfo();
            speakerInfoCreate.parseJson(speakerJson);
            speaker = speakerInfoCreate;
            status = jsonObj.optInt("status");
            // optString gives "" for a missing key, so parsed JSON without "type" replaces the
            // default "1" with an empty string.
            type = jsonObj.optString("type");
            JSONObject activityObj = jsonObj.optJSONObject("activityInfo");
            // activityInfo is replaced only when the key holds an object; otherwise any earlier
            // value stays.
            if (activityObj != null) {
                activityInfo = new DataEntry();
                activityInfo.parseJson(activityObj);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject serializedObj = new JSONObject();
        // Requires speaker to be set, since it is dereferenced here; a UserVoice that was never
        // given a speaker throws NullPointerException.
        serializedObj.put("speakerInfo", speaker.toJson());
        serializedObj.put("status", status);
        serializedObj.put("type", type);
        if (activityInfo != null) {
            serializedObj.put("activityInfo", activityInfo.toJson());
        }
        return serializedObj;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "UserVoice{" + "speakerInfo=" + speaker + ", status=" + status + ", type='" + type
                + '\'' + ", activityInfo=" + activityInfo + '}';
    }
}
