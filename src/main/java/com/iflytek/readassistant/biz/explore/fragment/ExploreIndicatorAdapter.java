/*
 * Supplies the MagicIndicator with one title per entry in the fragment's shared channels list, and
 * one line indicator under the selected title. Each title changes between skinned normal and
 * selected colours. Clicking a title sends its index to the presenter through
 * ExploreTabClickListener. The navigator asks for these views after ExploreFragment.setChannels
 * notifies it.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

final class ExploreIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Package-visible so that ExploreTabClickListener can reach the fragment's presenter.
     */
    final ExploreFragment fragment;

    ExploreIndicatorAdapter(ExploreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Reads the fragment's list at each call, so the count always matches what setChannels
        // last stored.
        return this.fragment.channels == null ? 0 : this.fragment.channels.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleview = new ColorTransitionPagerTitleView(context);
        SkinAttribute activeSkin = new SkinAttribute("labelNormalColor", R.color.ra_color_title);
        SkinAttribute selectedSkin = new SkinAttribute("labelSelectedColor", R.color.ra_color_main);
        SkinAttrBuilder.with(titleview).addAttrs(activeSkin, selectedSkin).apply(false);
        // 13.5 dp is converted to pixels for the screen density; at density 2.0 that is 27 px on
        // each side.
        int padding = DimensionUtils.dip2px(context, 13.5);
        titleview.setPadding(padding, 0, padding, 0);
        // index is below getCount because both read the same list, so get does not go out of
        // range.
        titleview.setText(this.fragment.channels.get(index).getName());
        titleview.setTextSize(18.0F);
        // Each title captures its own index, so a click reports the position the title was built
        // for.
        titleview.setOnClickListener(new ExploreTabClickListener(this, index));
        return titleview;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        SkinAttrBuilder.with(indicator).addAttr("linePageIndicatorColor", R.color.ra_color_main).apply(false);
        indicator.setRoundRadius(DimensionUtils.dip2px(context, 1.25));
        // In MODE_EXACTLY the line keeps the fixed width set below (11 dp), whatever the title
        // width is.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight((float) DimensionUtils.dip2px(context, 2.5));
        indicator.setLineWidth(DimensionUtils.dip2px(context, 11.0));
        // The two interpolators move the line's leading and trailing edges at different rates
        // while the pager scrolls between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        return indicator;
    }
}
