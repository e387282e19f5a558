/*
 * Shared setup for tests that need a running app and account state. start points the
 * readassistant.server property at this sandbox's server, drains the main and load loopers so
 * start-up finishes, and leaves the session anonymous. signIn then logs a user in through
 * PassportSdk and fills the session from its result. texts and findText walk a view tree to read
 * or locate on-screen text.
 */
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
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.readassistant.business.session.UserSession;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.ys.core.thread.ThreadType;

import java.time.Duration;

/** Helpers for the account tests: the app's start steps, a signed-in user, views by text. */
public final class Accounts {
    /**
     * Static helpers only; no instances.
     */
    private Accounts() {
    }

    /**
     * Runs the start steps (the loader's second step opens the database) and signs out.
     */
    public static void start() throws ReflectiveOperationException {
        // Each Robolectric sandbox (e.g. AppStartTest's native graphics) has its own TestApp and
        // server, and the last one started owns the JVM-wide "readassistant.server": point it back.
        java.lang.reflect.Field http = BackendServer.class.getDeclaredField("http");
        // The field is private, so access must be opened before reading the HttpServer and its
        // bound port.
        http.setAccessible(true);
        System.setProperty("readassistant.server", "http://127.0.0.1:"
                + ((com.sun.net.httpserver.HttpServer) http.get(TestApp.startServer())).getAddress().getPort());
        // Moves the main looper 3 seconds ahead so delayed start-up work runs, then drains the app
        // load thread's looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        // Clears only a signed-in session, so each test starts anonymous whatever an earlier test
        // left.
        if (!UserSessionAccess.getSession().isAnonymous()) {
            UserSessionAccess.getSession().clearUserInfo();
        }
        // Runs anything left on the main looper after the sign-out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a user in through the passport stand-in, the way PhoneLoginCallback does. */
    public static PassportUser signIn(String phone, String nickName) throws Exception {
        // A one-element array lets the anonymous callback hand the user back to this method.
        final PassportUser[] out = new PassportUser[1];
        // The code is requested first and then read back with getIssuedCode for the login; both
        // callbacks here ignore the outcome.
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
        // Lets the login callback run; if login failed, out[0] is still null and the next line
        // throws.
        TestApp.idle();
        UserInfo info = new UserInfo();
        info.setUserId(out[0].getUserId());
        info.setAccountName(phone);
        info.setNickName(nickName);
        UserSession session = UserSessionAccess.getSession();
        // The session takes both the app's UserInfo and the passport user; the main looper is
        // drained before returning.
        session.setUserInfo(info, out[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /** The visible texts under a view, in layout order. */
    public static java.util.List<String> texts(View view, java.util.List<String> out) {
        // A hidden view hides its whole subtree, so children are visited only under visible
        // parents; empty texts are skipped and each parent comes before its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the list passed in, so a caller can pass a new list and use the result directly.
        return out;
    }

    /**
     * Returns the first view, parent before children, whose text equals the given text exactly,
     * visible or not, or null when none matches; EditTexts are TextViews and can match too.
     */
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
