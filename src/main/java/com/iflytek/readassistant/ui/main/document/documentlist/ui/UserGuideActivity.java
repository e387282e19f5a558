/*
 * Shows the add-article user guide inside the shared browser screen, under a custom title bar and
 * with no menu. The URL comes from settings, with a built-in fallback. onCreate enables JavaScript
 * and exposes two bridge objects, so the page's scripts can call back into the app. The HelpUtils
 * bridge sends its actions to a UserGuideHelpCallback bound to this activity.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.ui.browser.CommonBrowserActivity;
import com.iflytek.readassistant.ui.browser.CommonUtilsJsInterface;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.settings.help.HelpActionListener;
import com.iflytek.readassistant.ui.main.settings.help.HelpUtilsJsInterface;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.ui.DimensionUtils;

public class UserGuideActivity extends CommonBrowserActivity {

    /**
     * Built together with the activity, so it already exists when onCreate hands it to the
     * HelpUtils bridge.
     */
    private HelpActionListener helpCallback = new UserGuideHelpCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs before the bridge setup below, which works on the base class's
        // webView.
        super.onCreate(savedInstanceState);
        
        webView.getSettings().setJavaScriptEnabled(true);
        // 加入JS接口（对应前端的CommonUtils）
        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView),
                "CommonUtils");
        // 加入JS接口（对应前端的HelpUtils）
        webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, helpCallback),
                "HelpUtils");
    }


    @Override
    protected final boolean useCustomTitle() {
        return true;
    }

    @Override
    protected final boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected final String getUrl() {
        // A stored settings value is used when present; otherwise the fallback page is loaded.
        return SettingsManager.getSettings("FLYSETTING").getString("KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL",
                "http://static.example/guide/index.html");
    }

    @Override
    protected final View createTitleView() {
        PageTitleView pageTitleView = new PageTitleView(this);
        // Sets title size 17 and 15 dp of padding on each side, with dp turned into pixels for the
        // current screen density; the divider under the title is hidden.
        pageTitleView.setTitleTextSize(17.0F).setTitle("新手引导")
                .setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0))
                .setDividerVisible(false);
        return pageTitleView;
    }
}
