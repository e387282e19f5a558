package com.iflytek.readassistant.ui.main;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The two navigator callbacks set and clear the tab view's selected state so its child drawables
 * match the current page.
 */
final class TabViewListener implements net.lucode.hackware.magicindicator.b.b.d.e {
    final HomeTabAdapter adapter;
    final CommonPagerTitleView tabView;

    TabViewListener(HomeTabAdapter adapter, CommonPagerTitleView tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public final void a() {
        tabView.setSelected(true);
    }

    @Override
    public final void b() {
        tabView.setSelected(false);
    }
}
