/*
 * Callback for a pick in a RadioSettingsDialog; it receives the chosen RadioItem.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

public interface OnRadioItemSelectListener {
    void onItemSelected(RadioItem item);
}
