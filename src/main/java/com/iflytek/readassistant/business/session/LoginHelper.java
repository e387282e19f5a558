/*
 * Wraps UserSession.login with the app context. checkLogin runs an action only after a successful
 * login. checkLoginWithResult reports true or false. showBindPhoneDialog offers the phone bind
 * page.
 */
package com.iflytek.readassistant.business.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;

/**
 * Runs actions that need a signed-in user: straight away when one is, after the login page
 * otherwise.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    /**
     * If a user is already signed in, onProceed runs at once on the calling thread. A cancelled
     * login runs nothing, because only onComplete is overridden.
     */
    public static void checkLogin(final LoginCheckCallback callback) {
        UserSessionAccess.getSession().login(ReadAssistantApp.getAppContext(), new LoginCallback() {
            @Override
            public void onComplete() {
                callback.onProceed();
            }
        });
    }

    /**
     * Reports true when the user is or becomes signed in, and false when the login page closes
     * without a user.
     */
    public static void checkLoginWithResult(final LoginResultCallback callback) {
        UserSessionAccess.getSession().login(ReadAssistantApp.getAppContext(), new LoginCallback() {
            @Override
            public void onComplete() {
                callback.onResult(true);
            }

            @Override
            public void onCancel() {
                callback.onResult(false);
            }
        });
    }

    /** Asks the user to bind a phone number; "绑定" opens the bind page. */
    public static void showBindPhoneDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
                    }
                })
                .show();
    }
}
