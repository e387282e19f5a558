/*
 * Runs a speaker's sample through its own SpeechEngine, which the constructor starts and points
 * back at this object. The state is the current speaker, non-null while a sample is active, plus a
 * paused flag. play sets both before speaking; the engine's onBegin and onResume clear paused and
 * onStop sets it, each reporting onEditModeChanged. stop, onError and the engine's finish all go
 * through handleFinish, which returns to idle and reports onEditFinished.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.business.speech.engine.BroadcastController;
import com.iflytek.readassistant.business.speech.engine.SpeechEngine;
import com.iflytek.readassistant.business.speech.request.SpeechRequest;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/**
 * 离线发音人试听: reads a speaker's sample text through the speech engine and tells the listener
 * each change of its play state.
 */
public class EditModeController implements BroadcastController {
    private final SpeechEngine engine = new SpeechEngine();
    private EditModeListener listener;
    // The speaker being read, null while idle.
    private SpeakerInfo speaker;
    /**
     * Meaningful only while speaker is set; handleFinish and play both reset it to false.
     */
    private boolean paused;

    public EditModeController() {
        engine.init();
        engine.setListener(this);
    }

    public void setEditModeListener(EditModeListener listener) {
        this.listener = listener;
    }

    /**
     * The speaker is stored before speaking, so a listener redrawing in onEditSelectionChanged
     * already sees isPlaying(speakerInfo) as true.
     */
    public void play(String text, SpeakerInfo speakerInfo) {
        speaker = speakerInfo;
        paused = false;
        SpeechRequest request = new SpeechRequest();
        request.setText(text);
        request.setSpeakerName(speakerInfo.getName());
        request.setEngine(speakerInfo.getEngine());
        engine.speak(request);
        if (listener != null) {
            listener.onEditSelectionChanged();
        }
    }

    /**
     * True for the current speaker whether paused or not; the match relies on SpeakerInfo.equals.
     */
    public boolean isPlaying(SpeakerInfo speakerInfo) {
        return speakerInfo != null && speakerInfo.equals(speaker);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Does nothing when idle, so onEditFinished is not reported a second time.
     */
    public void stop() {
        if (speaker != null) {
            engine.stop();
            handleFinish();
        }
    }

    @Override
    public boolean isIdle() {
        return speaker == null;
    }

    @Override
    public boolean isPlaying() {
        // False both when idle and when the current sample is paused.
        return speaker != null && !paused;
    }

    @Override
    public void onBegin() {
        changed(false);
    }

    @Override
    public void onResume() {
        changed(false);
    }

    /**
     * A stop from the engine counts as a pause: the speaker is kept, so isIdle stays false.
     */
    @Override
    public void onStop() {
        changed(true);
    }

    @Override
    public void handleFinish() {
        speaker = null;
        paused = false;
        if (listener != null) {
            listener.onEditFinished();
        }
    }

    @Override
    public void onError(String message, int errorCode) {
        handleFinish();
    }

    @Override
    public void onProgress(int start, int end) {
    }

    @Override
    public void onCodeReceived(String code) {
    }

    private void changed(boolean nowPaused) {
        paused = nowPaused;
        if (listener != null) {
            listener.onEditModeChanged();
        }
    }
}
