/*
 * Supplies the home tab bar with one title view per entry in Home.tabTitles, each built from an
 * inflated item layout holding an icon and a label. Each view gets a TabClickListener, which
 * switches or re-routes the pager, and a TabViewListener, which mirrors the indicator's selection
 * onto the view. No indicator line is drawn.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

final class HomeTabAdapter extends CommonNavigatorAdapter {

    final Home home;

    HomeTabAdapter(Home home) {
        this.home = home;
    }

    @Override
    public final int getCount() {
        // The count comes from the titles, and the same index reads tabIcons, so both arrays must
        // have at least this many entries.
        return home.tabTitles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView
                = new CommonPagerTitleView(context);

        // Inflated without a parent, then added with match-parent params so the item fills the
        // title view.
        View customLayout = LayoutInflater.from(commonPagerTitleView.getContext())
                .inflate(R.layout.ra_view_home_tab_item, null);

        commonPagerTitleView.removeAllViews();
        if (customLayout != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
            commonPagerTitleView.addView(customLayout, params);
        }
        // The item layout must contain tab_icon and tab_text, since titleText is used directly.
        final ImageView titleImg = (ImageView) commonPagerTitleView.findViewById(R.id.tab_icon);

        TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.tab_text);
        titleText.setText(home.tabTitles[index]);

        final int iconRes = home.tabIcons[index];
        // The icon drawable is assigned as a skin attribute rather than set directly on the
        // ImageView.
        SkinAttrBuilder.with(titleImg).addAttr("src", iconRes).apply(false);

        commonPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        commonPagerTitleView.setOnPagerTitleChangeListener(new TabViewListener(this, commonPagerTitleView));

        SkinAttrBuilder.with(commonPagerTitleView).apply(true);
        return commonPagerTitleView;
    }

    /**
     * Returning null leaves the navigator without an indicator.
     */
    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return null;
    }

}
