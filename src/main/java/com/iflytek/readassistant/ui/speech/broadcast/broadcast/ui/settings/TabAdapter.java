/*
 * Supplies the dialog's tab strip: one skinned, color-changing title for each entry in tabTitles,
 * plus a line indicator under the selected title. Each title gets a TabClickListener that carries
 * its position, so tapping a title moves the dialog's pager to the same index.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

final class TabAdapter extends CommonNavigatorAdapter {
    final SpeakerChooseDialog dialog;

    TabAdapter(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    public int getCount() {
        // Equals the pager's page count, because ViewPagerAdapter reads the same array; this keeps
        // titles and pages in step.
        return this.dialog.tabTitles.length;
    }

    public IPagerTitleView getTitleView(Context context,
                                                final int position) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        SkinAttribute normalLabelColor = new SkinAttribute(
                "labelNormalColor", R.color.ra_color_content);
        SkinAttribute selectedLabelColor = new SkinAttribute(
                "labelSelectedColor", R.color.ra_color_main);
        // Unselected titles use ra_color_content and the selected title uses ra_color_main, both
        // registered through the skin builder.
        SkinAttrBuilder.with(titleView).addAttrs(normalLabelColor, selectedLabelColor).apply(false);
        titleView.setText(this.dialog.tabTitles[position]);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text size is 16dp.
        titleView.setTextSize(1, 16.0F);

        // 30dp of padding on both sides widens each tab; the vertical padding stays 0.
        int padding = DimensionUtils.dip2px(context, 30.0d);
        titleView.setPadding(padding, 0, padding, 0);

        titleView.setOnClickListener(new TabClickListener(this, position));
        return titleView;
    }

    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        SkinAttrBuilder.with(indicator).addAttr("linePageIndicatorColor",
                R.color.ra_color_main).apply(false);
        // The indicator line is 2dp thick and colored ra_color_main.
        indicator.setLineHeight((float) DimensionUtils.dip2px(context, 2.0d));
        indicator.setMode(1);
        return indicator;
    }
}
