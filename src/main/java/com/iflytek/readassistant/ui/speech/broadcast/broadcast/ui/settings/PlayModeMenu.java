/*
 * Shows a radio dialog of the three play modes with the current one checked. A selection goes to
 * PlayModeItemListener, which stores the mode and calls the optional PlayModeChangeListener set
 * here.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.content.Context;

import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.ui.copy.radiosettings.OnRadioItemSelectListener;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioItem;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放模式菜单
 *
 */
public final class PlayModeMenu {

    private Context context;
    private OnRadioItemSelectListener itemListener = new PlayModeItemListener(this);
    /**
     * Package-private so PlayModeItemListener can read it; it may stay null.
     */
    PlayModeChangeListener listener;

    public PlayModeMenu(Context context) {
        this.context = context;
    }

    public final void show() {
        BroadcastMode curMode = BroadcastModeManager.getInstance().getMode();
        // Inverse of PlayModeItemListener's mapping: ORDER and any unlisted mode check item 0,
        // SINGE_RECYCLE checks item 1 and RANDOM checks item 2.
        int checkedItem = 0;
        if (BroadcastMode.SINGE_RECYCLE == curMode) {
            checkedItem = 1;
        } else if (BroadcastMode.RANDOM == curMode) {
            checkedItem = 2;
        }
        List<RadioItem> menuItems = new ArrayList();
        // PlayModeItemListener turns each item's id back into a mode, so the ids, the item order
        // and checkedItem must stay in step.
        menuItems.add(new RadioItem(0, 0, BroadcastModeManager.modeToName(BroadcastMode.ORDER)));
        menuItems.add(new RadioItem(1, 0, BroadcastModeManager.modeToName(BroadcastMode.SINGE_RECYCLE)));
        menuItems.add(new RadioItem(2, 0, BroadcastModeManager.modeToName(BroadcastMode.RANDOM)));
        // A new dialog is built on every call, so it always shows the mode as it is at that
        // moment.
        new RadioSettingsDialog(this.context, "播放模式", menuItems, checkedItem, this.itemListener).show();
    }

    public final void setListener(PlayModeChangeListener modeChangeListener) {
        this.listener = modeChangeListener;
    }
}
