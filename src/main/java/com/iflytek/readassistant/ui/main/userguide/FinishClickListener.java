/*
 * Click handler for the finish button on the closing guide page; it forwards the click to the
 * adapter's OnFinishListener.
 */
package com.iflytek.readassistant.ui.main.userguide;

import android.view.View;

/**
 * 结束点击事件
 */
final class FinishClickListener implements View.OnClickListener {

    final UserGuideAdapter adapter;

    FinishClickListener(UserGuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after binding is still called. With no
        // listener set, the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onFinish();
        }
    }
}
