package com.iflytek.readassistant.thirdpartylogin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.callback.PassportUserCallback;
import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.UserSession;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.ys.core.thread.ThreadType;

import java.time.Duration;

/** Helpers for the account tests: the app's start steps, a signed-in user, views by text. */
public final class Accounts {
    private Accounts() {
    }

    /** Runs the start steps (the loader's second step opens the database) and signs out. */
    public static void start() {
        TestApp.startServer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        if (!UserSessionAccess.getSession().isAnonymous()) {
            UserSessionAccess.getSession().clearUserInfo();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric keeps static state between tests and creates the app anew for each: the app
     * start registers its statistics helper (a singleton) on the APP bus without a check, so a
     * test undoes that before the next start.
     */
    public static void finish() {
        EventBusManager.unregisterSafe(UMengStatsHelper.getInstance(), EventBusType.APP);
    }

    /** Signs a user in through the passport stand-in, the way PhoneLoginCallback does. */
    public static PassportUser signIn(String phone, String nickName) throws Exception {
        final PassportUser[] out = new PassportUser[1];
        PassportSdk.sendVerifyCode(phone, null, null, new RequestCallback() {
            public void onSuccess() {
            }

            public void onFailure(String code, String desc) {
            }
        });
        PassportSdk.login(phone, PassportSdk.getIssuedCode(phone), new PassportUserCallback() {
            public void onSuccess(PassportUser user) {
                out[0] = user;
            }

            public void onFailure() {
            }
        });
        TestApp.idle();
        UserInfo info = new UserInfo();
        info.setUserId(out[0].getUserId());
        info.setAccountName(phone);
        info.setNickName(nickName);
        UserSession session = UserSessionAccess.getSession();
        session.setUserInfo(info, out[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
