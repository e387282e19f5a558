package com.iflytek.readassistant.ui.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** Posted on the UI bus once Home is shown (after the user guide, or at once without one). */
public final class HomePageShownEvent extends EventBaseParam {
    private boolean noUserGuide;

    public HomePageShownEvent() {
        super(null, null);
    }

    /** Home was shown without the user guide. */
    public void setNoUserGuide() {
        noUserGuide = true;
    }

    @Override
    public String toString() {
        return "HomePageShownEvent{noUserGuide=" + noUserGuide + '}';
    }
}
