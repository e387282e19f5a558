package com.iflytek.readassistant.ui.copy.radiosettings;

import java.io.Serializable;

/** One option of a radio list: an id the caller maps back, an icon (0 for none) and its name. */
public class RadioItem implements Serializable {
    private final int id;
    private final int iconRes;
    private final String name;

    public RadioItem(int id, int iconRes, String name) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    int getIconRes() {
        return iconRes;
    }

    String getName() {
        return name;
    }
}
