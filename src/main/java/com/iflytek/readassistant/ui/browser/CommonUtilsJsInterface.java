package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.ys.core.thread.ThreadManager;

/** The page's "CommonUtils": save or share a picture, sign in. */
public class CommonUtilsJsInterface extends BaseJsInterface {

    public CommonUtilsJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /** Saves the picture at url into the thumb directory once storage access is granted. */
    @JavascriptInterface
    public void savePicture(String url) {
        PermissionHelper.requestStoragePermission(mContext, new StoragePermissionCallback(this, url));
    }

    @JavascriptInterface
    public void sharePicture(String picturePath) {
        ThreadManager.getMainHandler().post(new SharePictureRunnable(this, picturePath));
    }

    /** Signs in, then answers the page with {"type":"loginSuccess","data":{"token":token}}. */
    @JavascriptInterface
    public void login(final String token) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoginHelper.checkLoginWithResult(new LoginSuccessCallback(CommonUtilsJsInterface.this, token));
            }
        });
    }

    /** Signs in, then opens url in the browser (reloading this page first when asked). */
    @JavascriptInterface
    public void loginAndOpen(final boolean reload, final String url) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoginHelper.checkLoginWithResult(new CommonUtilsLoginCallback(CommonUtilsJsInterface.this, reload,
                        BrowserData.create().setUrl(url)));
            }
        });
    }
}
