/*
 * Takes the selection from PlayModeMenu's radio dialog. It turns the item id into a BroadcastMode,
 * stores that mode in BroadcastModeManager and then notifies the menu's listener, if one is set. A
 * null item changes nothing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.ui.copy.radiosettings.OnRadioItemSelectListener;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioItem;

final class PlayModeItemListener implements OnRadioItemSelectListener {
    final PlayModeMenu menu;

    PlayModeItemListener(PlayModeMenu playModeMenu) {
        this.menu = playModeMenu;
    }

    public final void onItemSelected(RadioItem menuItem) {
        if (menuItem != null) {
            int type = menuItem.getId();
            // Id 1 picks SINGE_RECYCLE and id 2 picks RANDOM; id 0 and any other id fall back to
            // ORDER, which matches the ids PlayModeMenu assigns.
            BroadcastMode mode = BroadcastMode.ORDER;
            if (1 == type) {
                mode = BroadcastMode.SINGE_RECYCLE;
            } else if (2 == type) {
                mode = BroadcastMode.RANDOM;
            }
            BroadcastModeManager.getInstance().setMode(mode);
            // The listener is read when the selection happens, so a listener set after show is
            // still called.
            if (this.menu.listener != null) {
                this.menu.listener.onModeChanged();
            }
        }
    }
}
