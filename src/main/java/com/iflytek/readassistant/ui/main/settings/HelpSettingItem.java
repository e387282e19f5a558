/*
 * A settings-list entry with the help icon and title; a tap records an operation statistic and
 * then opens the help screen, and the base view calls the overrides below for the icon, title,
 * item type and top spacing.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.settings.help.HelpSettingActivity;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 帮助设置项
 */
public final class HelpSettingItem extends CommonSettingView {

    public HelpSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_help;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.help_name);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.HELP;
    }

    @Override
    protected void onItemClick() {
        // The statistic is recorded before navigation, so each tap is counted even if starting the
        // screen then fails.
        DataStatisticsHelper.recordOpEvent("FT04012");
        ActivityNavigator.startActivity(getContext(), HelpSettingActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // Zero dp gives this entry no extra gap above it, unlike the 10 dp used by the
        // offline-mode and night-mode entries.
        return DimensionUtils.dip2px(context, 0.0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
