/*
 * After a login check, reloads the web page if login succeeded and then opens
 * UserShareArticleActivity in either case.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Intent;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.session.LoginResultCallback;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleActivity;

final class ShareLoginCallback implements LoginResultCallback {
    final OperDetailUtils utils;
    ShareLoginCallback(OperDetailUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void onResult(boolean p1) {
        if (p1) {
            utils.mWebView.reload();
        }

        ActivityNavigator.startActivity(utils.mContext, new Intent(utils.mContext, UserShareArticleActivity.class));
    }
}
