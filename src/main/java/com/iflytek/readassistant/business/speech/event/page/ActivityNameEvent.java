/*
 * Carries the class name of the activity the app switched to as an event parameter; both
 * base-class arguments are passed as null.
 */
package com.iflytek.readassistant.business.speech.event.page;

import com.iflytek.readassistant.route.EventBaseParam;

/** 切换到的页面（Activity 类名） */
public final class ActivityNameEvent extends EventBaseParam {
    private final String activityName;

    public ActivityNameEvent(String activityName) {
        super(null, null);
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
