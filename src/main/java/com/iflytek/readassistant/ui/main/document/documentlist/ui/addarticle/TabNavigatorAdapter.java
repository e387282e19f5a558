package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.display.DisplayUtils;

final class TabNavigatorAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {

    final DocumentMainFragment fragment;

    TabNavigatorAdapter(DocumentMainFragment f) {
        this.fragment = f;
    }

    @Override
    public int a() {
        // The tab count follows tabTitles, so adding a title adds a tab.
        return fragment.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {
        net.lucode.hackware.magicindicator.b.b.d.a_2 badgePagerTitleView;
        badgePagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
        if (index == 1) {
            fragment.setBadgePagerTitleView2(badgePagerTitleView);
        }

        net.lucode.hackware.magicindicator.b.b.d.f simplePagerTitleView;
        simplePagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.b(context);
        SkinAttribute normalSkinAttr = new SkinAttribute("labelNormalColor", R.color.gray_ffceecff);
        SkinAttribute pressedSkinAttr = new SkinAttribute("labelSelectedColor", R.color.color_white_text);

        SkinHelper.of(simplePagerTitleView).addAttributes(normalSkinAttr, pressedSkinAttr).apply(false);

        // index must stay below tabTitles.length or this throws.
        simplePagerTitleView.setText(fragment.tabTitles[index]);
        simplePagerTitleView.setTextSize(18);

        // Tabs switch pages through the one-argument setCurrentItem, unlike the event-driven
        // jumps, which pass false.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));

        badgePagerTitleView.a((net.lucode.hackware.magicindicator.b.b.a.d) simplePagerTitleView);
        return badgePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        net.lucode.hackware.magicindicator.b.b.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
        SkinHelper.of(indicator).setAttribute("linePageIndicatorColor", R.color.color_white_text).apply(false);
        indicator.a(1);
        indicator.a((float) DisplayUtils.dpToPx(context, 2.0));
        return indicator;
    }
}
