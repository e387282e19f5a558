/*
 * Drives the phone sign-in and phone binding screens with Robolectric. Activities are built from
 * the Intents the app starts, buttons are clicked, and the latest toast, session state and
 * finishing state are checked after each step. Codes come from PassportSdk.getIssuedCode, and
 * TestApp.idle runs the work each send or login queues. Each test starts from Accounts.start, so
 * the session is anonymous; the bind test signs a user in first.
 */
package com.iflytek.readassistant.thirdpartylogin;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.LoginCallback;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.ChangePhoneBindActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(FreshAppRunner.class)
public class PhoneLoginTest {
    @Before
    public void setUp() throws Exception {
        Accounts.start();
    }


    /** UserSession.login opens the login page; the code the passport sends signs the user in. */
    @Test
    public void signInWithCode() throws Exception {
        // A bare Activity serves as the caller so the Intent it starts can be read back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = {false};
        UserSessionAccess.getSession().login(host, new LoginCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // Robolectric records started activities instead of launching them, so the login page is
        // built from this Intent by hand.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        EditText phone = page.findViewById(R.id.phone_login_phone_edittext);
        EditText code = page.findViewById(R.id.phone_login_password_edittext);

        // An empty phone is checked first, before the code field.
        page.findViewById(R.id.phone_login_login_btn).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        // The send-code button rejects a seven-digit phone.
        page.findViewById(R.id.phone_login_findpassword_btn).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        // A valid eleven-digit phone passes, so the empty code field is what is rejected.
        page.findViewById(R.id.phone_login_login_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.phone_login_findpassword_btn).performClick();
        // The sent-code toast appears only once the queued work has run.
        TestApp.idle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String issued = PassportSdk.getIssuedCode("13800000001");
        // Picks a code that differs from the issued one whatever it is: 000000, unless the issued
        // code is 000000, then 000001.
        code.setText(issued.equals("000000") ? "000001" : "000000");
        page.findViewById(R.id.phone_login_login_btn).performClick();
        TestApp.idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the session anonymous.
        assertTrue(UserSessionAccess.getSession().isAnonymous());

        code.setText(issued);
        page.findViewById(R.id.phone_login_login_btn).performClick();
        TestApp.idle();
        assertFalse(UserSessionAccess.getSession().isAnonymous());
        assertEquals("13800000001", UserSessionAccess.getSession().getUserInfo().getPhoneNumber());
        // Success finishes the page, fills the session's phone number and calls the LoginCallback.
        assertTrue(page.isFinishing());
        assertTrue(done[0]);
    }

    /** The bind prompt opens the bind page; a sent code binds the phone; the change page shows it. */
    @Test
    public void bindAndChangePhone() throws Exception {
        Accounts.signIn("13800000002", "听友");
        // With the number cleared, the number checked at the end can only come from the bind step.
        UserSessionAccess.getSession().getUserInfo().setPhoneNumber(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginHelper.showBindPhoneDialog(host, "绑定手机");
        // The positive button of the bind prompt opens BindPhoneActivity once the main looper
        // runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        EditText phone = bind.findViewById(R.id.phone_edit);
        // Ten digits beginning with 2 are rejected as invalid.
        phone.setText("2380000000");
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000002");
        // With a valid phone but no code, binding is refused with the empty-code toast.
        bind.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        TestApp.idle();
        // The send button is disabled after a code has been sent.
        assertFalse(bind.findViewById(R.id.send_verify_code_btn).isEnabled());
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(PassportSdk.getIssuedCode("13900000002"));
        bind.findViewById(R.id.bind_phone_btn).performClick();
        TestApp.idle();
        // The issued code binds the number, finishes the page and stores the number in the
        // session.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertEquals("13900000002", UserSessionAccess.getSession().getUserInfo().getPhoneNumber());

        // Built directly, without an Intent, the page shows the session's current number.
        ChangePhoneBindActivity change = Robolectric.buildActivity(ChangePhoneBindActivity.class).setup().get();
        assertEquals("13900000002", ((TextView) change.findViewById(R.id.phone_num)).getText().toString());
        UserSessionAccess.getSession().updatePhoneNumber("13900000003");
        TestApp.idle();
        // The open page follows session updates: after updatePhoneNumber and idle, the shown
        // number changes without rebuilding the activity.
        assertEquals("13900000003", ((TextView) change.findViewById(R.id.phone_num)).getText().toString());
        // Changing the binding leads back to BindPhoneActivity.
        change.findViewById(R.id.change_phone_bind_btn).performClick();
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }
}
