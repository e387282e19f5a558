/*
 * Reacts to page changes in AddLocalFileActivity's pager. It highlights the selected tab's text,
 * tells the current fragment that it is shown, and records which page was chosen. Only
 * onPageSelected does any work.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AddLocalFileActivity activity;

    TabPageChangeListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Page 0 is the explorer page, and any other position is treated as the scan page.
        if (position == 0) {
            SkinAttrBuilder.with(this.activity.explorerTab).addAttr("textColor", R.color.ra_color_main).apply(false);
            SkinAttrBuilder.with(this.activity.scanTab).addAttr("textColor", R.color.ra_color_title).apply(false);
            // The fragment is checked for the expected type, so a null fragment or one of another
            // type is not notified.
            ContentFragment contentFragment = this.activity.pagerAdapter.getCurrentFragment();
            if (contentFragment != null && (contentFragment instanceof LocalDocumentExplorerFragment)) {
                ((LocalDocumentExplorerFragment) contentFragment).onPageShown();
            }
            DataStatisticsHelper.recordOpEvent("FT01004", EventExtraBuilder.create().setExtra("d_scene", "0"));
            return;
        }
        SkinAttrBuilder.with(this.activity.explorerTab).addAttr("textColor", R.color.ra_color_title).apply(false);
        SkinAttrBuilder.with(this.activity.scanTab).addAttr("textColor", R.color.ra_color_main).apply(false);
        ContentFragment contentFragment = this.activity.pagerAdapter.getCurrentFragment();
        if (contentFragment != null && (contentFragment instanceof LocalDocumentScanFragment)) {
            ((LocalDocumentScanFragment) contentFragment).onPageShown();
        }
        // Besides the shared page event with d_scene 1, the scan page records one more event.
        DataStatisticsHelper.recordOpEvent("FT01004", EventExtraBuilder.create().setExtra("d_scene", "1"));
        DataStatisticsHelper.recordOpEvent("FT14015");
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
