/*
 * Forwards every edit-mode callback (mode change, selection change, finish) to the offline chooser
 * view. The view then rebinds its whole grid through refreshList, so the play and selection marks
 * follow the edit controller's state.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.ui.edit.EditModeListener;

/**
 * 离线发音人选择页编辑状态监听器
 */
final class OfflineEditListener implements EditModeListener {

    final OfflineSpeakerChooseView chooseView;

    OfflineEditListener(OfflineSpeakerChooseView chooseView) {
        this.chooseView = chooseView;
    }

    @Override
    public final void onEditModeChanged() {
        chooseView.refreshList();
    }

    @Override
    public final void onEditSelectionChanged() {
        chooseView.refreshList();
    }

    @Override
    public final void onEditFinished() {
        chooseView.refreshList();
    }
}
