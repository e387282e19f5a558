/*
 * Settings row for body-text font size. It overrides `CommonSettingView`'s hooks with its icon,
 * title and the FONT_SIZE type. A tap shows the font-size dialog of a new `FontSizeSelector`.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.font.FontSizeSelector;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 正文字号设置项
 */
public final class FontSizeSettingItem extends CommonSettingView {

    public FontSizeSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_font_size;
    }

    @Override
    protected String getTitle() {
        return "正文字号";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.FONT_SIZE;
    }

    @Override
    protected void onItemClick() {
        // A new selector is made on each tap and not kept afterwards.
        new FontSizeSelector(getContext()).showFontSizeDialog();
    }

    @Override
    public int getTopMargin() {
        return DimensionUtils.dip2px(context, 0.0);
    }
}
