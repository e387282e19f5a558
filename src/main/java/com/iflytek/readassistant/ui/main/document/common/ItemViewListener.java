package com.iflytek.readassistant.ui.main.document.common;

import com.iflytek.readassistant.base.view.BaseView;

/**
 * Host of a DocumentViewHelper: redraws the visible rows when the play state changes and shows
 * the helper's messages.
 */
public interface ItemViewListener extends BaseView {
    default void refreshVisibleItems() {
    }

    default void showWarning(String message) {
    }
}
