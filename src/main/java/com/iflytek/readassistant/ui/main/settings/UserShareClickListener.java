/*
 * Click handler for the shared-articles area of the login entry; it records an operation statistic
 * and opens UserShareArticleActivity with no extras, using the context given at construction,
 * whether or not a user is signed in.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleActivity;

/**
 * 用户分享设置项点击事件
 *
 */
final class UserShareClickListener implements View.OnClickListener {

    /**
     * 父设置项
     */
    final LoginSettingItem loginItem;

    /**
     * 上下文
     */
    final Context context;

    UserShareClickListener(LoginSettingItem loginItem, Context context) {
        this.loginItem = loginItem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT04009");
        ActivityNavigator.startActivity(context, UserShareArticleActivity.class, null);
    }
}
