/*
 * Settings row for sharing the app. It overrides `CommonSettingView`'s hooks with its icon, title
 * and the SHARE_APP type. A tap hands the sharing to the share module found through
 * `ModuleFactory`.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 分享软件设置项
 */
public final class ShareAppSettingItem extends CommonSettingView {

    public ShareAppSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_share;
    }

    @Override
    protected String getTitle() {
        return "分享软件";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.SHARE_APP;
    }

    @Override
    protected void onItemClick() {
        // Calls the share module with only the context; both other arguments are null.
        ModuleFactory.getModule(ShareRoute.class).shareApp(getContext(), null, null);
    }

    @Override
    public int getTopMargin() {
        // No top margin, so in a margin-grouped list this row stays in the group above it.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
