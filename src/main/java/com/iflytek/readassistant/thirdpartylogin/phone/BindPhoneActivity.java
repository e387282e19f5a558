/*
 * Screen that binds a phone number to the current session user through PassportSdk. The send and
 * bind buttons share one click listener. sendVerifyCode validates the number, starts the resend
 * countdown, grays the send button and requests a code. bindPhone checks the network and both
 * fields, then calls PassportSdk.bindPhone with the session user and shows the loading view. The
 * static methods take the activity as a parameter and use its package-private views and fields;
 * the timer, listener and callbacks are all built around this same instance.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.model.OperationType;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 第三方登录绑定手机号页面。
 */
public class BindPhoneActivity extends BaseActivity {
    private PageTitleView titleView;

    /**
     * Package-private, so the static methods below and other classes in this package can use these
     * views.
     */
    EditText phoneEdit;
    EditText verifyCodeEdit;
    TextView sendVerifyCodeButton;
    LinearLayout bindPhoneButton;
    //提交按钮加载动画
    SmallLoadingView loadingView;

    //手机号
    String phone;
    //验证码
    String verifyCode;
    //验证码按钮重新获取倒计时器
    CountDownTimer countDownTimer = new VerifyCodeCountDownTimer(this);

    /**
     * 校验手机号并发送验证码
     */
    static void sendVerifyCode(BindPhoneActivity activity) {
        // The trimmed text must be non-empty and match exactly 11 digits starting with 1. For
        // example, "12345678901" passes, while the 10-digit "1234567890" or any text with a space
        // or dash fails.
        String phoneText = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText) ? true : !phoneText.matches("[1]\\d{10}")) {
            activity.showToast("手机号不合法");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else {
            // The countdown starts and the button is disabled and grayed before the request goes
            // out. Further taps on it fire no click until something enables it again.
            activity.countDownTimer.start();
            activity.sendVerifyCodeButton.setEnabled(false);
            SkinAttrBuilder.with(activity.sendVerifyCodeButton)
                    .addAttr("background", R.drawable.ra_btn_bg_register_verification_gray)
                    .addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
            activity.verifyCodeEdit.requestFocus();
            UserInfo userInfo = UserSessionAccess.getSession().getUserInfo();
            OperationType type = OperationType.BIND_PHONE;
            PassportSdk.sendVerifyCode(activity.phoneEdit.getText().toString().trim(), userInfo, type,
                    new SendVerifyCodeCallback(activity));
        }
    }

    /**
     * 校验输入并提交绑定
     */
    static void bindPhone(BindPhoneActivity activity) {
        // Stays false unless both trimmed fields are non-empty. With no network, neither field is
        // read.
        boolean isInputValid = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(activity, R.string.error_no_network);
        } else {
            if (activity.phoneEdit.getText().toString() != null && activity.verifyCodeEdit.getText().toString() != null) {
                // Trimmed values are kept in fields and passed from there to
                // PassportSdk.bindPhone.
                activity.phone = activity.phoneEdit.getText().toString().trim();
                activity.verifyCode = activity.verifyCodeEdit.getText().toString().trim();
                // The phone is checked before the code, so if both are empty only the phone toast
                // shows. No format check is applied on this path.
                if (activity.phone.equals("")) {
                    activity.showToast("手机号不能为空");
                } else if (activity.verifyCode.equals("")) {
                    activity.showToast("验证码不能为空");
                } else {
                    isInputValid = true;
                }
            }
            if (isInputValid) {
                UserInfo userInfo = UserSessionAccess.getSession().getUserInfo();
                // Without a session user, no request is sent and only a failure toast shows.
                if (userInfo == null) {
                    activity.showToast("绑定失败");
                } else {
                    PassportSdk.bindPhone(activity.phone, activity.verifyCode, userInfo,
                            OperationType.BIND_PHONE, new BindPhoneCallback(activity, userInfo));
                    // The loading view is shown after the request is issued; nothing in this
                    // method hides it again.
                    activity.setLoading(true);
                    if (activity.loadingView != null) {
                        activity.loadingView.setLoadingText("正在绑定");
                    }
                }
            }
        }
    }

    static void hideLoading(BindPhoneActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected final boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ra_activity_bind_phone);

        titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);

        phoneEdit = (EditText) this.findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) this.findViewById(R.id.verify_code_edit);
        sendVerifyCodeButton = (TextView) this.findViewById(R.id.send_verify_code_btn);
        bindPhoneButton = (LinearLayout) this.findViewById(R.id.bind_phone_btn);
        loadingView = (SmallLoadingView) this.findViewById(R.id.phone_register_loading_view);

        // The left title button gets a back listener bound to this activity, and each side's
        // padding is 15dp converted to pixels.
        titleView.setTitleTextSize(17.0F).setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0)).setTitle
                (R.string.bind_phone).setLeftButtonClickListener(new BindPhoneBackClickListener(this));

        //绑定按钮始终可点击
        bindPhoneButton.setEnabled(true);
        //按钮监听器
        sendVerifyCodeButton.setOnClickListener(clickListener);
        // clickListener is a field initializer, so it already exists when onCreate runs, even
        // though it is declared further down.
        bindPhoneButton.setOnClickListener(clickListener);

        //进入页面时弹出键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        phoneEdit.requestFocus();
    }

    //视图监听器代理
    private View.OnClickListener clickListener = new BindPhoneClickListener(this);

    /**
     * 开启/关闭加载动画
     *
     * @param isTurnOn 是否开启
     */
    final void setLoading(boolean isTurnOn) {
        // Does nothing when the loading view is missing. Turning it off only sets the view to
        // GONE.
        if (loadingView != null) {
            if (isTurnOn) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoading();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending countdown callbacks once the activity is gone. The field is
        // then nulled, so the timer must not be used after this point.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
