/*
 * Handles taps on the title bar's clear button by showing a confirmation dialog whose confirm
 * action is ClearConfirmListener. The activity reference is kept so that listener can show the
 * empty view.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.manager.DocumentManager;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;

/**
 * 清空按钮的点击事件
 * 
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    final ReadHistoryActivity activity;

    ClearHistoryClickListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While history is playing no dialog appears, but the statistics event below is still
        // recorded on every tap.
        if (!DocumentManager.getInstance().isHistoryPlaying()) {
            new AlertDialogBuilder().setMessage("确定要清空最近播放的内容吗？").setNegativeButton("取消")
                    .setPositiveButton("清空").build().setListener(new ClearConfirmListener(this))
                    .show(this.activity);
        }

        DataStatisticsHelper.recordOpEvent("FT01006");
    }
}
