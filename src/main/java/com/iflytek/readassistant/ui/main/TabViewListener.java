/*
 * Mirrors the navigator's selection onto a tab view by toggling its selected state. As a
 * ViewGroup, the view passes that state to its icon and label, so their state-dependent drawables
 * follow.
 */
package com.iflytek.readassistant.ui.main;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

final class TabViewListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final HomeTabAdapter adapter;
    final CommonPagerTitleView tabView;

    TabViewListener(HomeTabAdapter adapter, CommonPagerTitleView tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        tabView.setSelected(true);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        tabView.setSelected(false);
    }
}
