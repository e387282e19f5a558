/*
 * Settings row for copy-reading. It overrides `CommonSettingView`'s hooks with a fixed title, its
 * icon and the COPY_READ type. A tap opens `CopyReadSettingActivity` with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 复制朗读设置项：打开复制朗读设置页面
 */
public final class CopyReadSettingItem extends CommonSettingView {

    public CopyReadSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_copy;
    }

    @Override
    protected String getTitle() {
        return "复制朗读";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.COPY_READ;
    }

    @Override
    protected void onItemClick() {
        ActivityNavigator.startActivity(getContext(), CopyReadSettingActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // The 10dp margin makes this row start a new group in `SettingsFragment`, which then hides
        // the divider of the row above it.
        return DimensionUtils.dip2px(context, 10.0);
    }
}
