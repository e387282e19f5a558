/*
 * Settings row for the sleep timer. It overrides `CommonSettingView`'s hooks with its icon, title
 * and the COUNT_DOWN type. A tap shows a `CountDownSetDialog`.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.CountDownSetDialog;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 定时关闭设置项：选择播放多久后停止
 */
public final class CountDownSettingItem extends CommonSettingView {

    public CountDownSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_clock;
    }

    @Override
    protected String getTitle() {
        return "定时关闭";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.COUNT_DOWN;
    }

    @Override
    protected void onItemClick() {
        // Each tap builds and shows a new dialog; none is kept between taps.
        new CountDownSetDialog(getContext()).show();
    }

    @Override
    public int getTopMargin() {
        // No top margin, so in a margin-grouped list this row stays in the group of the row above.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
