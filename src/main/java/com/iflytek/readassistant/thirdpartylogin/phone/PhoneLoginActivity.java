/*
 * Phone-and-password login screen. Login first checks the network, then calls checkInput(true),
 * which stores the trimmed phone and password in fields and shows a toast for an empty one. It
 * then calls PassportSdk.login and shows a loading view. refreshLoginButton uses checkInput(false)
 * to enable and skin the login button without toasts. The page registers on the USER_DATA bus in
 * onCreate and unregisters in onDestroy. It finishes when EventPhoneLoginFinish arrives, tells the
 * session each time it finishes, and passes every activity result to PassportSdk.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 手机号登录页面。
 */
public class PhoneLoginActivity extends BaseActivity {
    private PageTitleView titleView;

    private EditText phoneEdit;
    /**
     * Package-private, so the static methods and other classes in this package can use them.
     */
    EditText passwordEdit;
    CheckBox passwordCheckBox;
    LinearLayout loginButton;
    TextView loginButtonText;
    private TextView forgotPasswordButton;
    private SmallLoadingView loadingView;

    //文本
    String phone;
    /**
     * Written by checkInput and read by login right after that call, so they hold the trimmed text
     * from the most recent check, silent or not.
     */
    String password;

    //第三方登录按钮
    private ImageView weixinButton;
    private ImageView qqButton;
    private ImageView weiboButton;

    /**
     * 校验输入并发起登录
     */
    static void login(PhoneLoginActivity activity) {
        // The network is checked before input, so an offline tap shows only the network toast and
        // stores nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else if (activity.checkInput(true)) {
            PassportSdk.login(activity.phone, activity.password, new PhoneLoginCallback(activity));
            // The loading view is shown after the request is issued; this method never hides it.
            activity.setLoading(true);
        }
    }

    /**
     * 根据输入是否完整刷新登录按钮状态
     */
    static void refreshLoginButton(PhoneLoginActivity activity) {
        int backgroundRes;
        int textColorRes;
        // Even the silent check overwrites phone and password with the current trimmed text. For
        // example, any non-empty phone with a blank password gives a disabled button, a gray
        // background and supplement-color text.
        if (activity.checkInput(false)) {
            activity.loginButton.setEnabled(true);
            backgroundRes = R.drawable.ra_btn_bg_phone_login;
            textColorRes = R.color.color_white_text;
        } else {
            activity.loginButton.setEnabled(false);
            backgroundRes = R.drawable.ra_btn_bg_phone_login_gray;
            textColorRes = R.color.ra_color_content_supplement;
        }
        // The background and text color are applied through SkinAttrBuilder, separately for the
        // button and its text view.
        SkinAttrBuilder.with(activity.loginButton).addAttr("background", backgroundRes).apply(false);
        SkinAttrBuilder.with(activity.loginButtonText).addAttr("textColor", textColorRes).apply(false);
    }

    static void hideLoading(PhoneLoginActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected final boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ra_activity_phone_login);

        titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);
        phoneEdit = (EditText) this.findViewById(R.id.phone_login_phone_edittext);
        passwordEdit = (EditText) this.findViewById(R.id.phone_login_password_edittext);
        passwordCheckBox = (CheckBox) this.findViewById(R.id.phone_login_password_checkbox);
        loginButton = (LinearLayout) this.findViewById(R.id.phone_login_login_btn);
        loginButtonText = (TextView) this.findViewById(R.id.phone_login_login_btn_textview);
        forgotPasswordButton = (TextView) this.findViewById(R.id.phone_login_findpassword_btn);
        loadingView = (SmallLoadingView) this.findViewById(R.id.phone_login_loading_view);

        qqButton = (ImageView) this.findViewById(R.id.qq_login_btn);
        weixinButton = (ImageView) this.findViewById(R.id.weixin_login_btn);
        weiboButton = (ImageView) this.findViewById(R.id.weibo_login_btn);

        // The hidden third-party buttons still get the click listener below, but views set to GONE
        // receive no taps.
        if (FeatureManager.getInstance().isHidden(FeatureType.THIRD_LOGIN)) {
            qqButton.setVisibility(View.GONE);
            weixinButton.setVisibility(View.GONE);
            weiboButton.setVisibility(View.GONE);
        }

        qqButton.setOnClickListener(clickListener);
        weixinButton.setOnClickListener(clickListener);
        weiboButton.setOnClickListener(clickListener);

        // The right title text is wired to RegisterClickListener and the left button to
        // PhoneLoginBackClickListener. The padding on each side is 15dp converted to pixels.
        titleView.setTitle("登录").setTitleTextSize(17.0F).setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this,
                15.0)).setRightText("注册").setRightTextSize(16f).showRightView(true).setRightTextColor(R.color.ra_color_content)
                .setRightButtonClickListener(new RegisterClickListener(this)).setLeftButtonClickListener(new PhoneLoginBackClickListener(this));

        //图片动画文字
        loadingView.setLoadingText("正在登录");

        //登录按钮始终可点击
        loginButton.setEnabled(true);

        //按钮监听器
        loginButton.setOnClickListener(clickListener);
        // clickListener is built as a field initializer before onCreate runs, so one shared
        // instance serves every button here.
        forgotPasswordButton.setOnClickListener(clickListener);
        passwordCheckBox.setOnClickListener(clickListener);

        phoneEdit.requestFocus();

        //注册登录状态监听器
        EventBusManager.registerSafe(this, EventBusType.USER_DATA);
    }

    //视图监听器代理
    private View.OnClickListener clickListener = new PhoneLoginClickListener(this);

    /**
     * 监听手机号输入
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    /**
     * 监听密码输入
     */
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);


    /**
     * 输入是否合法
     *
     * @param isTip 只检测有效性还是提示
     * @return 是否合法
     */
    final boolean checkInput(boolean isTip) {
        if (phoneEdit.getText().toString() == null || passwordEdit.getText()
                .toString() == null) {
            return false;
        }
        // 记录用户输入的手机号即密码
        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        // The phone is checked before the password, so with both empty and isTip true only the
        // phone toast shows. Whitespace-only input counts as empty after trimming.
        if (phone.equals("")) {
            if (isTip) {
                // 手机号不可为空
                showToast("手机号不能为空");
            }
            return false;
        } else if (password.equals("")) {
            if (isTip) {
                // 密码不可为空
                showToast("密码不能为空");
            }
            return false;
        }
        // Only emptiness is checked, with no format rule, so a phone "abc" with password "x"
        // returns true.
        return true;
    }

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
    public void onEventMainThread(EventBaseParam param) {
        // Only EventPhoneLoginFinish closes the page; any other event delivered here is ignored.
        if (param != null && param instanceof EventPhoneLoginFinish) {
            Logger.d("PhoneLoginActivity", "EventPhoneLoginFinish");
            PhoneLoginActivity.this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every finish, whether triggered by the finish event or by any
        // other caller, so the session is told about each close.
        UserSessionAccess.getSession().handleLoginPageFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消事件总线注册
        EventBusManager.unregisterSafe(this, EventBusType.USER_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result this page receives is passed on to PassportSdk after the base handling.
        PassportSdk.onActivityResult(requestCode, resultCode, data);
    }
}
