/* Stand-in for the iFlytek drip passport SDK profile update request (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.entity;

public class UserInfoUpdateRequest {
    private final String token;
    private String nickName;
    private byte[] avatar;

    public UserInfoUpdateRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }
}
