/*
 * Callbacks from EditModeController as a sample starts, changes state, or ends.
 */
package com.iflytek.readassistant.ui.edit;

/**
 * 编辑状态监听器
 */
public interface EditModeListener {
    void onEditModeChanged();

    void onEditSelectionChanged();

    void onEditFinished();
}
