package com.iflytek.readassistant.ui.font;

import com.iflytek.readassistant.route.EventBaseParam;

/** Posted on FONT_SETTING when the user picked a body font size. */
public class FontSizeChangedEvent extends EventBaseParam {
    public FontSizeChangedEvent() {
        super(null, null);
    }
}
