/*
 * Builds the tab strip for the search pager. getCount and getTitleView read activity.searchTypes
 * on every call, so each SearchType gets one title and tab order follows that list. Title and line
 * colors come from skin attributes. A tab click goes to a TabTitleClickListener that holds this
 * adapter and the tab index.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 搜索tab指示器适配器
 */
final class SearchTabAdapter extends CommonNavigatorAdapter {
    final SearchActivity activity;

    SearchTabAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null type list gives zero tabs, so no title views are requested.
        return null == activity.searchTypes ? 0 : activity.searchTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The index is assumed to be below getCount, which the indicator framework keeps.
        SearchType type = activity.searchTypes.get(index);
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(type.getTitle());
        simplePagerTitleView.setTextSize(14f);
        // The normal and selected colors come from skin resources, and the title view blends
        // between them as the pager moves.
        SkinAttribute attrN = new SkinAttribute("labelNormalColor",
                R.color.ra_color_content);
        SkinAttribute attrS = new SkinAttribute("labelSelectedColor",
                R.color.ra_color_main);
        SkinAttrBuilder.with(simplePagerTitleView).addAttrs(attrN, attrS).apply(false);

        // 设置点击事件
        simplePagerTitleView.setOnClickListener(new TabTitleClickListener(this, index));
        // The listener gets the tab's index so it can tell which tab was tapped.
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Exact mode draws the line at the fixed width set below, 50 dp wide and 2 dp high,
        // whatever the title's width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight((float) DimensionUtils.dip2px(context, 2.0));
        linePagerIndicator.setLineWidth(DimensionUtils.dip2px(context, 50.0));
        // The leading end accelerates and the trailing end decelerates, so the line stretches and
        // then shrinks as it slides between tabs.
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
        SkinAttrBuilder.with(linePagerIndicator).addAttr("linePageIndicatorColor", R.color.ra_color_main).apply(false);
        return linePagerIndicator;
    }
}
