/* Stand-in for the iFlytek drip passport SDK user (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.entity;

/**
 * A signed-in passport account: its id, phone and login token, and the profile set through the SDK
 * (an uploaded avatar also gets an address, the path of its file).
 */
public class PassportUser {
    private final String userId;
    private final String phoneNumber;
    private final String token;
    private String nickName;
    private byte[] avatar;
    private String avatarUrl;

    public PassportUser(String userId, String phoneNumber, String token) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** Applies the non-null parts of a profile update. */
    public synchronized void update(String nickName, byte[] avatar, String avatarUrl) {
        if (nickName != null) {
            this.nickName = nickName;
        }
        if (avatar != null) {
            this.avatar = avatar;
            this.avatarUrl = avatarUrl;
        }
    }
}
