/*
 * Posts a HomePageShownEvent marked as having no user guide on the UI event bus. Home queues it on
 * the main handler when no guide needs showing, so it runs after onCreate finishes.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.event.HomePageShownEvent;

final class UserGuideRunnable implements Runnable {
    final Home home;

    UserGuideRunnable(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        HomePageShownEvent homePageShownEvent
                = new HomePageShownEvent();
        homePageShownEvent.setNoUserGuide();
        EventBusManager.getBus(EventBusType.UI)
                .post(homePageShownEvent);
    }
}
