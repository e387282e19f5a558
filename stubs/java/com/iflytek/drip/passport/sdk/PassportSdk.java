/* Stand-in for the iFlytek drip passport sign-in SDK (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.callback.PassportUserCallback;
import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.drip.passport.sdk.entity.UserInfoUpdateRequest;
import com.iflytek.drip.passport.sdk.model.OperationType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Phone sign-in against codes this stand-in issues itself: sendVerifyCode stores a random code for
 * the phone (tests read it with getIssuedCode), login and bindPhone accept only that code, once.
 * Signed-in users are kept by token in memory; an uploaded avatar in a file, whose path is its
 * address. Callbacks come later on the main thread.
 */
public final class PassportSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, PassportUser> users = new HashMap<>();
    private static Context appContext;

    private PassportSdk() {
    }

    public static void init(Context context, Bundle config) {
        appContext = context.getApplicationContext();
    }

    public static void setUid(String uid) {
    }

    public static synchronized String getIssuedCode(String phone) {
        return codes.get(phone);
    }

    public static void sendVerifyCode(String phone, Object userInfo, OperationType type, final RequestCallback callback) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            fail(callback, "10001", "手机号不合法");
            return;
        }
        synchronized (PassportSdk.class) {
            codes.put(phone, String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void login(String phone, String code, final PassportUserCallback callback) {
        final PassportUser user = takeCode(phone, code)
                ? signIn(new PassportUser("uid_" + phone, phone, UUID.randomUUID().toString())) : null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    callback.onSuccess(user);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public static void bindPhone(String phone, String code, Object userInfo, OperationType type, final RequestCallback callback) {
        if (userInfo == null || !takeCode(phone, code)) {
            fail(callback, "10002", "验证码错误");
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void updateUserInfo(UserInfoUpdateRequest request, PassportUser user, final RequestCallback callback) {
        PassportUser known;
        synchronized (PassportSdk.class) {
            known = users.get(request.getToken());
        }
        if (known == null) {
            fail(callback, "10003", "登录已失效");
            return;
        }
        known.update(request.getNickName(), request.getAvatar(), saveAvatar(known, request.getAvatar()));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Answers the user as the stand-in now knows it, or a failure for an unknown token. */
    public static void refreshLogin(PassportUser user, String token, String type, final PassportUserCallback callback) {
        final PassportUser known;
        synchronized (PassportSdk.class) {
            known = users.get(token);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (known != null) {
                    callback.onSuccess(known);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public static synchronized void logout(PassportUser user) {
        users.remove(user.getToken());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Keeps an uploaded avatar in a file of its own (a new name each time): its path is the address. */
    private static String saveAvatar(PassportUser user, byte[] avatar) {
        if (avatar == null) {
            return null;
        }
        if (user.getAvatarUrl() != null) {
            new File(user.getAvatarUrl()).delete();
        }
        File file = new File(appContext.getFilesDir(), "passport_avatar_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(avatar);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static synchronized PassportUser signIn(PassportUser user) {
        users.put(user.getToken(), user);
        return user;
    }

    private static void fail(final RequestCallback callback, final String code, final String desc) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, desc);
            }
        });
    }
}
