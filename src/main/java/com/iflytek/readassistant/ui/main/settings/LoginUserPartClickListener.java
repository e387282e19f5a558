/*
 * Click handler for the user area of the login entry. After recording an operation statistic it
 * starts the session's login flow for anonymous users, with UserPartLoginCallback handling a
 * completed login, and opens the profile screen through the user-profile route for signed-in
 * users.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.userprofile.UserProfileRoute;

/**
 * 用户子界面点击事件
 *
 */
final class LoginUserPartClickListener implements View.OnClickListener {

    /**
     * 设置项
     */
    final LoginSettingItem loginItem;

    /**
     * 上下文
     */
    final Context context;

    LoginUserPartClickListener(LoginSettingItem loginItem, Context context) {
        this.loginItem = loginItem;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        DataStatisticsHelper.recordOpEvent("FT04002");
        // The session state is read at click time, so the same listener serves both cases and does
        // not need to be rebuilt after a login.
        if (UserSessionAccess.getSession().isAnonymous()) {
            // 未登录则要求登录
            UserSessionAccess.getSession().login(context, new UserPartLoginCallback(this));
        } else {
            // 已经登录则直接进入账户界面
            ModuleFactory.getModule(UserProfileRoute.class)
                    .startUserProfileActivity(loginItem.context);
        }
    }
}
