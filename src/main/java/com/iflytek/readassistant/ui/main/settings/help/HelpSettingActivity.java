/*
 * Browser screen for the user guide. `getUrl` reads the guide address from the settings and falls
 * back to a built-in default when none is stored. `onCreate` turns on JavaScript and registers a
 * `HelpUtilsJsInterface` named "HelpUtils" that reports back to this activity. Through it the
 * page's close call finishes the screen, and its open-help call is ignored here.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.browser.CommonBrowserActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * "帮助" (新手指引): the guide page of the server (global config "user_guide_url").
 */
public class HelpSettingActivity extends CommonBrowserActivity implements HelpActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page can reach the "HelpUtils" object only with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // Placed after `super.onCreate`, which sets up the `webView` used here. This activity is
        // passed both as the Activity and as the listener.
        webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, this), "HelpUtils");
    }

    @Override
    protected boolean useCustomTitle() {
        // True, so the title comes from `createTitleView` below.
        return true;
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected String getUrl() {
        // The second argument is the value returned when no URL is stored under the key.
        return SettingsManager.getSettings("FLYSETTING").getString("KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL",
                "http://static.example/guide/index.html");
    }

    @Override
    protected View createTitleView() {
        return new PageTitleView(this).setTitle(R.string.help_name);
    }

    @Override
    public void onClose() {
        // Reached on the UI thread, since the JS interface posts there before calling it.
        finish();
    }

    /** This is the help screen already. */
    @Override
    public void onOpenHelpSetting() {
    }
}
