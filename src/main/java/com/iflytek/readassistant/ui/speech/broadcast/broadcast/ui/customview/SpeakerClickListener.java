/*
 * Handles a tap on an online speaker. The speaker always becomes the selection and is reported to
 * the listener, but a sample plays only when the network is available; otherwise a toast is shown.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 发音人单击事件监听者
 */
final class SpeakerClickListener implements View.OnClickListener {

    final SpeakerAdapter adapter;

    final SpeakerInfo speaker;

    SpeakerClickListener(SpeakerAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View v) {
        // 选定并播放名字示例
        adapter.owner.selectedSpeaker = speaker;
        // The selection and the listener call happen whether or not the sample can play.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        if (isNetworkAvailable) {
            adapter.owner.playController.audition(speaker);
        } else {
            ToastUtils.showToast(adapter.owner.getContext(), "网络未连接");
        }
        adapter.owner.refreshList();
        if (adapter.owner.speakerChooseListener != null) {
            adapter.owner.speakerChooseListener.onSpeakerSelected(speaker);
        }
        // 统计选择发音人行为
        if ("18".equals(speaker.getSpeakerId())) {
            // Recorded only when the speaker id equals "18".
            DataStatisticsHelper.recordOpEvent("FT06020");
        }
    }
}
