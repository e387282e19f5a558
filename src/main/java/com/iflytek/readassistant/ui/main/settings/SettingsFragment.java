/*
 * Builds the account tab in code. A scroll view holds a vertical column, and one row is added per
 * entry of `ITEM_TYPES`, in order, through `SettingItemFactory`. Rows whose top margin is positive
 * start a group: that margin is applied and the previous row's divider is hidden. The last row's
 * divider is hidden too, and the skin is applied to the whole tree once every row is in.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * 账号 tab of Home: the account row and the settings rows not on the other-settings screen
 * (OtherSetActivity), grouped the same way.
 */
public final class SettingsFragment extends ContentFragment {
    /**
     * The display order of the rows. Any type for which the factory returns null is skipped and
     * leaves no gap.
     */
    private static final SettingItemType[] ITEM_TYPES = {
            SettingItemType.LOGIN, SettingItemType.CURRENT_ACTIVITY, SettingItemType.COPY_READ,
            SettingItemType.FONT_SIZE, SettingItemType.PUSH_HISTORY, SettingItemType.SHARE_APP,
            SettingItemType.SUGGESTION_SETTING, SettingItemType.VERSION_UPDATE, SettingItemType.HELP,
            SettingItemType.OTHER_SET };

    @Override
    public int getContentLayoutId() {
        // Returns 0: there is no layout resource, and the content is built in `onContainerReady`
        // instead.
        return 0;
    }

    @Override
    public void onContentInflated(View contentView) {
    }

    @Override
    public void onContainerReady(ViewGroup contentContainer) {
        ScrollView scrollView = new ScrollView(getContext());
        SkinAttrBuilder.with(scrollView).addAttr("background", R.color.ra_color_gray_background).apply(false);
        LinearLayout itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemContainer, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
        AbsSettingItemView lastItemView = null;
        for (SettingItemType type : ITEM_TYPES) {
            // Rows come from the factory, so which class draws each type is decided there.
            AbsSettingItemView itemView = SettingItemFactory.create(getContext(), type);
            if (itemView == null) {
                continue;
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // a row with a top margin starts a group: the row above loses its divider
            if (itemView.getTopMargin() > 0) {
                itemParams.topMargin = itemView.getTopMargin();
                if (lastItemView != null) {
                    lastItemView.hideDivider();
                }
            }
            itemContainer.addView(itemView, itemParams);
            lastItemView = itemView;
        }
        // The final row gets no divider, so the column ends without a trailing line. If every type
        // is skipped, there is nothing to hide.
        if (lastItemView != null) {
            lastItemView.hideDivider();
        }
        contentContainer.addView(scrollView);
        // Applied after all rows are added, so the skin reaches every row at once.
        SkinManager.getInstance().applySkin(scrollView, true);
    }
}
