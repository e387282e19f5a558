/*
 * Handles a login result for the JS interface. When login succeeded and a reload was asked for, it
 * reloads the interface's WebView. After that, whatever the result, it opens the screen described
 * by the stored browser data through ActivityNavigator.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.session.LoginResultCallback;

final class CommonUtilsLoginCallback implements LoginResultCallback {
    final CommonUtilsJsInterface jsInterface;
    final boolean reloadOnSuccess;
    final BrowserData browserData;

    CommonUtilsLoginCallback(CommonUtilsJsInterface jsInterface, boolean reloadOnSuccess, BrowserData data) {
        this.jsInterface = jsInterface;
        this.reloadOnSuccess = reloadOnSuccess;
        browserData = data;
    }

    @Override
    public void onResult(boolean loginSuccess) {
        if (loginSuccess && reloadOnSuccess) {
            jsInterface.mWebView.reload();
        }
        ActivityNavigator.startActivity(jsInterface.mContext, browserData);
    }
}
