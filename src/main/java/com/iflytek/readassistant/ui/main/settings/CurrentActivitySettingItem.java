/*
 * Settings row for the current promotion page. The URL is read from the "FLYSETTING" settings
 * under one key. Whether the row is shown is decided once, in the constructor. A tap reads the URL
 * again and opens it in the in-app browser, titled with this row's title.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 当前活动设置项: opens the operator's page (global config "operator_explain"); hidden while the
 * server has given none.
 */
public final class CurrentActivitySettingItem extends CommonSettingView {

    public CurrentActivitySettingItem(Context context) {
        super(context);
        // Visibility is fixed when the view is built, so a URL stored later only shows the row
        // once the view is created again.
        setVisibility(StringUtils.isEmpty(getUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Read from the settings on every call, so a tap uses whatever URL is stored at that moment.
     */
    private static String getUrl() {
        return SettingsManager.getSettings("FLYSETTING").getString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL");
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_activity;
    }

    @Override
    protected String getTitle() {
        return "当前活动";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.CURRENT_ACTIVITY;
    }

    @Override
    protected void onItemClick() {
        // The browser page reuses the row's title, so both show the same text.
        ActivityNavigator.startActivity(getContext(), BrowserData.create().setTitle(getTitle()).setUrl(getUrl()));
    }

    @Override
    public int getTopMargin() {
        // The 10dp margin starts a new group in `SettingsFragment`, so the row above loses its
        // divider.
        return DimensionUtils.dip2px(context, 10.0);
    }
}
