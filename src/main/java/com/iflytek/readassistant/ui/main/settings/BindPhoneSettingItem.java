/*
 * Settings row for binding a phone number. It overrides `CommonSettingView`'s hooks with its icon,
 * a localized title and the BIND_PHONE type. A tap starts `BindPhoneActivity` with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 绑定手机号设置项（只在未绑定时列出）
 */
public final class BindPhoneSettingItem extends CommonSettingView {

    public BindPhoneSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_bind_phone;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.bind_phone);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.BIND_PHONE;
    }

    @Override
    protected void onItemClick() {
        ActivityNavigator.startActivity(getContext(), BindPhoneActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // A zero top margin means that in a list grouped by margin, as `SettingsFragment` builds,
        // this row joins the group above it rather than starting one.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
