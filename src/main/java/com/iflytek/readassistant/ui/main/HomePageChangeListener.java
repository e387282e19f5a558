/*
 * Reacts to each home tab selection. It announces the home activity's class name on the speech
 * event bus, saves which content tab was chosen so Home can reopen it, and records a statistics
 * event for the tab.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.event.page.ActivityNameEvent;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class HomePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final Home home;

    HomePageChangeListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onPageSelected(int position) {
        // Posted for every selected position, before the per-tab handling.
        EventBusManager.getBus(EventBusType.SPEECH)
                .post(new ActivityNameEvent(
                        home.getComponentName()
                                .getClassName()));
        // Only the document, content and novel tabs are saved. Choosing the user center tab leaves
        // the stored page unchanged, so the next launch opens the last of the other three. The
        // document tab also records a Umeng event.
        if (HomeTabs.DOCUMENT_HOME_PAGE_INDEX
                == position) {
            HomePageStore.savePageSelection(position);
            DefaultUmengEventHelper
                    .recordEvent("homeDocument_oncreate");
            DataStatisticsHelper.recordOpEvent(
                    "FT01001");
        } else if (HomeTabs.CONTENT_HOME_PAGE_INDEX
                == position) {
            HomePageStore.savePageSelection(position);
            DataStatisticsHelper.recordOpEvent(
                    "FT03027");
        } else if (position == HomeTabs.NOVEL_HOME_PAGE_INDEX) {
            HomePageStore.savePageSelection(position);
            DataStatisticsHelper.recordOpEvent(
                    "FT14006");
        } else if (HomeTabs.USER_CENTER_PAGE_INDEX
                == position) {
            DataStatisticsHelper.recordOpEvent(
                    "FT04001");
        }
    }
}
