/*
 * A worker thread that takes SynthMessage objects from a blocking queue one at a time, so requests
 * posted from other threads are handled in order on this thread. The case logged as TTS_ADD
 * creates the engine if it is missing, replaces synthParams with a new SynthParams built from the
 * message bundle, and then either starts online speaking or reports failure. The case logged as
 * UNINIT destroys the synthesizer. The shared callback field is passed into both TTS_ADD paths.
 */
package com.iflytek.ys.common.synth;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.synth.api.PlayCallback;
import com.iflytek.ys.common.synth.engine.msc.SynthParams;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.BaseThread;

import java.util.concurrent.LinkedBlockingQueue;

final class MessageThread extends BaseThread {

    /**
     * The queue is unbounded, so producers never block when adding, and take() parks this thread
     * until a message arrives.
     */
    LinkedBlockingQueue<SynthMessage> messages = new LinkedBlockingQueue<SynthMessage>();
    PlayCallback callback = null;
    final SpeechSynthesizerImpl synthesizer;

    private MessageThread(SpeechSynthesizerImpl synthesizerImpl) {
        synthesizer = synthesizerImpl;
    }

    /**
     * The byte argument is ignored; it only makes this package-visible constructor differ from the
     * private one.
     */
    MessageThread(SpeechSynthesizerImpl synthesizerImpl, byte marker) {
        this(synthesizerImpl);
    }

    /**
     * 删除消息
     */
    public final void clearMessages() {
        while (!messages.isEmpty()) {
            messages.poll();
        }
    }

    /**
     * 处理消息
     */
    private void handleMessage(SynthMessage message) {
        Logger.debug("SPEECH_SynthesizerImpl", "handleMessage message = " + message);
        // A what of 0 would index cases at -1, so it is rejected here.
        if (message == null || message.what == 0) {
            Logger.debug("SPEECH_SynthesizerImpl", "handleMessage message null ");
            return;
        }

        // what 为消息类型序号加一，0 表示无类型
        switch (MessageSwitchMap.cases[message.what - 1]) {
            case 1: {
                Logger.debug("SPEECH_SynthesizerImpl", "handleMessage | TTS_ADD");
                if (synthesizer.ttsEngine == null) {
                    SpeechSynthesizerImpl.initEngine(synthesizer);
                }
                Bundle params = message.params;
                if (synthesizer.synthParams != null) {
                    synthesizer.synthParams = null;
                }
                //合成请求准备
                synthesizer.synthParams = new SynthParams();
                synthesizer.synthParams.setParams(params);

                String text = message.text;
                // Null or empty text (speak() already refuses it) is reported as failed with 800029.
                if (TextUtils.isEmpty(text)) {
                    SpeechSynthesizerImpl.sendFailedCallback(synthesizer, callback);
                } else {
                	//在线合成
                    SpeechSynthesizerImpl.startMscSpeak(synthesizer, text, callback);
                }
                break;
            }
            case 2: {
                Logger.debug("SPEECH_SynthesizerImpl", "handleMessage | UNINIT");
                // Destroys only when the state is not already UNINIT, so a repeated UNINIT message
                // does nothing.
                if (!(synthesizer.getState() == SynthState.UNINIT)) {
                    synthesizer.destroy();
                }
                break;
            }
        }
    }

    @Override
    protected final void threadProc() {
        Logger.debug("SPEECH_SynthesizerImpl", "threadProc running = " + running);
        // running is checked only between messages; a thread blocked in take() rechecks it only
        // after a message arrives or an interrupt is caught.
        while (running) {
            SynthMessage message;
            try {
                message = messages.take();
            } catch (InterruptedException e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
                continue;
            }
            Logger.debug("SPEECH_SynthesizerImpl", "threadProc message = " + message);
            if (message != null) {
                handleMessage(message);
            }
        }
    }
}
