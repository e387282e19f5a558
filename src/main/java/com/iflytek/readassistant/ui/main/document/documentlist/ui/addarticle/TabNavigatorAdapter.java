/*
 * Gives CommonNavigator the tab count, the title views and a line indicator for
 * DocumentMainFragment. Each title is a ColorTransitionPagerTitleView with skinned normal and
 * selected colours, wrapped in a BadgePagerTitleView. For index 1, the fragment fills in the badge
 * while the view is being built. Clicks go to a TabClickListener bound to the tab's index.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

final class TabNavigatorAdapter extends CommonNavigatorAdapter {

    final DocumentMainFragment fragment;

    TabNavigatorAdapter(DocumentMainFragment f) {
        this.fragment = f;
    }

    @Override
    public int getCount() {
        // The tab count comes from the fragment's tabTitles, so each title there produces one tab.
        return fragment.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView;
        badgePagerTitleView = new BadgePagerTitleView(context);
        // The badge is set up before the inner title is attached, using the fragment's currentPage
        // and the count stored at that moment.
        if (index == 1) {
            fragment.setBadgePagerTitleView(badgePagerTitleView);
        }

        SimplePagerTitleView simplePagerTitleView;
        simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // Both colours are given as skin attributes, so the normal and selected title colours
        // change with the skin.
        SkinAttribute normalSkinAttr = new SkinAttribute("labelNormalColor", R.color.gray_ffceecff);
        SkinAttribute pressedSkinAttr = new SkinAttribute("labelSelectedColor", R.color.color_white_text);

        SkinAttrBuilder.with(simplePagerTitleView).addAttrs(normalSkinAttr, pressedSkinAttr).apply(false);

        simplePagerTitleView.setText(fragment.tabTitles[index]);
        simplePagerTitleView.setTextSize(18);

        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));

        // The skinned title becomes the inner view, and the badge wrapper is what the navigator
        // lays out and measures.
        badgePagerTitleView.setInnerPagerTitleView((IPagerTitleView) simplePagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        SkinAttrBuilder.with(indicator).addAttr("linePageIndicatorColor", R.color.color_white_text).apply(false);
        indicator.setMode(1);
        // The indicator line is 2dp high, converted to pixels and passed as a float.
        indicator.setLineHeight((float) DimensionUtils.dip2px(context, 2.0));
        return indicator;
    }
}
