/*
 * Settings row for feedback. It overrides `CommonSettingView`'s hooks with its icon, a localized
 * title and the SUGGESTION_SETTING type. A tap opens `ProductSuggestActivity` with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 意见反馈设置项：打开反馈页面
 */
public final class SuggestionSettingItem extends CommonSettingView {

    public SuggestionSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_feedback;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.news_suggestion_title);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.SUGGESTION_SETTING;
    }

    @Override
    protected void onItemClick() {
        ActivityNavigator.startActivity(getContext(), ProductSuggestActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // No top margin, so in a margin-grouped list this row stays in the group above it.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
