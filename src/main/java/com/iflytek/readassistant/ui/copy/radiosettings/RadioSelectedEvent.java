/*
 * Carries the picker's title and the picked item; receivers compare the title to tell which
 * setting the pick answers.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import com.iflytek.readassistant.route.EventBaseParam;

/** Posted on SETTINGS when an option was picked in RadioSettingActivity. */
public class RadioSelectedEvent extends EventBaseParam {
    private final String title;
    private final RadioItem item;

    RadioSelectedEvent(String title, RadioItem item) {
        // The base fields are left null; the data travels in this event's own fields.
        super(null, null);
        this.title = title;
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public RadioItem getItem() {
        return item;
    }
}
