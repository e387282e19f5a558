/*
 * Reacts to page changes in DocumentMainFragment's pager. It records a statistics event for the
 * selected page and asks the fragment to scroll the listen list to new items when page 1 is
 * selected. It then stores the position in the fragment's currentPage and saves the page name
 * under the settings key that onContentInflated reads. The scroll callbacks do nothing.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsManager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DocumentMainFragment fragment;

    PageChangeListener(DocumentMainFragment f) {
        fragment = f;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (1 == position){
            // 切换到我的听单界面，尝试定位到新增位置
            fragment.scrollToNewAddPage();
            DataStatisticsHelper.recordOpEvent("FT01069");
        } else if (position == 0) {
            DataStatisticsHelper.recordOpEvent("FT01068");
        }
        // setBadgePagerTitleView reads this value to decide between building a badge and scrolling
        // the list.
        fragment.currentPage = position;

        // Positions other than 0 and 1 keep this default and are saved as "add_article".
        String selectedPage = "add_article";
        switch (position) {
            case 0:
                selectedPage = "add_article";
                break;
            case 1:
                selectedPage = "document_list";
                break;
            default:
                break;
        }
        SettingsManager.getSettings("FLYSETTING").putString("key_selected_document_page", selectedPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
