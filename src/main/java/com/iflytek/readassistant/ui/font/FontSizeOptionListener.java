/*
 * Turns a radio choice from the font size dialog into a font mode. Ids 1, 2 and 3 map to standard,
 * big and huge, and any other id maps to standard. It then asks FontSizeManager to apply the mode
 * and posts a FontSizeChangedEvent on the FONT_SETTING bus. A null selection does nothing.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioItem;
import com.iflytek.readassistant.ui.copy.radiosettings.OnRadioItemSelectListener;

final class FontSizeOptionListener implements OnRadioItemSelectListener {
    final FontSizeSelector selector;

    FontSizeOptionListener(final FontSizeSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onItemSelected(final RadioItem setting) {
        if (setting != null) {
            final int type = setting.getId();
            String fontMode;
            if (1 == type) {
                fontMode = "font_standard";
            } else if (2 == type) {
                fontMode = "font_big";
            } else if (3 == type) {
                fontMode = "font_huge";
            } else {
                fontMode = "font_standard";
            }
            FontSizeManager.getInstance().setFontMode(fontMode);
            // Posted as soon as setFontMode returns, without waiting for the scaler's callback.
            EventBusManager.getBus(EventBusType.FONT_SETTING).post(new FontSizeChangedEvent());
        }
    }
}
