/*
 * Touch listener for the info page's root view that hides the offline speaker guide on each press.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 播报页面「当前页面」touch事件
 */
final class InfoTouchListener implements View.OnTouchListener {
    private final BroadcastInfoFragment fragment;

    InfoTouchListener(BroadcastInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时隐藏离线声音引导图层
                if (null != fragment.offlineSpeakerGuideView) {
                    fragment.offlineSpeakerGuideView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Returning false never consumes the touch, so the page still handles it as usual.
        return false;
    }
}
