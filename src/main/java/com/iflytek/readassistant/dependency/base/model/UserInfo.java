/*
 * Keeps the signed-in user's identity and profile strings as a serializable bean. toJson and
 * fromJson map each field to a snake_case key, and a round trip keeps unset fields null.
 */
package com.iflytek.readassistant.dependency.base.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 用户信息: the signed-in user as the session keeps it.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String sid;
    private String nickName;
    private String avatarUrl;
    private String accountName;
    private String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public JSONObject toJson() throws JSONException {
        // JSONObject.put with a null value removes the key, so fields that were never set are left
        // out of the JSON rather than written as null.
        JSONObject json = new JSONObject();
        json.put("user_id", userId);
        json.put("sid", sid);
        json.put("nick_name", nickName);
        json.put("avatar_url", avatarUrl);
        json.put("account_name", accountName);
        json.put("phone_number", phoneNumber);
        return json;
    }

    /**
     * json must not be null, since it is read without a check. A key absent from it leaves its
     * field null through the optString fallback, which matches toJson leaving out null fields.
     */
    public static UserInfo fromJson(JSONObject json) {
        UserInfo info = new UserInfo();
        info.userId = json.optString("user_id", null);
        info.sid = json.optString("sid", null);
        info.nickName = json.optString("nick_name", null);
        info.avatarUrl = json.optString("avatar_url", null);
        info.accountName = json.optString("account_name", null);
        info.phoneNumber = json.optString("phone_number", null);
        return info;
    }
}
