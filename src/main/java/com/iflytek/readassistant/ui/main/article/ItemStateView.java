/*
 * View contract for redrawing item states after document or playback events.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.view.BaseView;

public interface ItemStateView extends BaseView {
    void refreshState();
}
