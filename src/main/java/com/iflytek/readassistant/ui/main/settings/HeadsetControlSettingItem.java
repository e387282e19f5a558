/*
 * Settings row for headset button control. It overrides `CommonSettingView`'s hooks with its icon,
 * a localized title and the HEADSET_CONTROL type. A tap opens `HeadsetSettingActivity` with no
 * extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 线控设置项：打开耳机线控设置页面
 */
public final class HeadsetControlSettingItem extends CommonSettingView {

    public HeadsetControlSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_headset;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.headset_control);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.HEADSET_CONTROL;
    }

    @Override
    protected void onItemClick() {
        ActivityNavigator.startActivity(getContext(), HeadsetSettingActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // No top margin, so in a margin-grouped list the row stays in the group above it.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
