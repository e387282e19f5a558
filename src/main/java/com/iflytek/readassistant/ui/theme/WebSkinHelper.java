package com.iflytek.readassistant.ui.theme;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * In night mode a dark shadow view lies over a loaded web page (web pages have no night skin).
 */
public final class WebSkinHelper {
    private WebSkinHelper() {
    }

    public static void updateWebShadow(WebView webView, View shadowView, String url) {
        if (shadowView == null) {
            return;
        }
        boolean pageShown = webView != null && !TextUtils.isEmpty(url) && !"about:blank".equals(url);
        shadowView.setVisibility(pageShown && !ThemeManager.getInstance().isDayMode() ? View.VISIBLE : View.GONE);
    }
}
