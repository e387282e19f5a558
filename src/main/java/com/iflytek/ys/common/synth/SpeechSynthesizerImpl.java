/*
 * Runs text-to-speech for one caller at a time and plays the audio through an AudioTrackPlayer.
 * speak adds a message to the MessageThread queue. startMscSpeak2 either replays cached audio or
 * runs TtsEngine.synthesize, whose audio reaches outputAudio and is written to the player. The
 * state field is read and written only through synchronized accessors and is shared by every
 * thread involved: pause, resume and stop change it, and the synthesis loop and writer react to
 * it. Text passed to preSynthesize waits in a guarded slot and is synthesized after the current
 * text, while the worker thread is still alive.
 */
package com.iflytek.ys.common.synth;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.ys.common.bluetooth.BluetoothHelper;
import com.iflytek.ys.common.player.AudioTrackPlayer;
import com.iflytek.ys.common.synth.api.PlayCallback;
import com.iflytek.ys.common.synth.api.SpeechSynthesizer;
import com.iflytek.ys.common.synth.engine.msc.AudioCacheStore;
import com.iflytek.ys.common.synth.engine.msc.SynthParams;
import com.iflytek.ys.common.synth.engine.msc.SynthesisUtil;
import com.iflytek.ys.common.synth.engine.msc.core.TtsEngine;
import com.iflytek.ys.common.trace.TraceLog;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class SpeechSynthesizerImpl implements SpeechSynthesizer {

    AudioTrackPlayer audioPlayer = null;
    Context context = null;
    private MessageThread speakThread = null;
    MscPlayerThread speakWorker = null;
    PlayCallback ttsListener = null;
    SynthParams synthParams = new SynthParams();
    private SynthState state = SynthState.UNINIT;
    /**
     * Set while a writer is parked in outputAudio's pause loop; signalWaiters signals only when
     * this is true.
     */
    private volatile boolean waitFlag = false;
    private volatile boolean cancelled = false;
    JumpParaMonitorHelper monitor;
    /**
     * Held by outputAudio around the pause wait and each write; condition is the signal that
     * resume and stop use to wake a paused writer.
     */
    final ReentrantLock lock = new ReentrantLock();
    final Condition condition = this.lock.newCondition();
    SynthesizeConfig config;

    // pre_synthesize
    private long preSynthesizeId;
    /**
     * Handed from preSynthesize to the synthesis loop, which reads and clears it under
     * preSynthesizeLock; stopInternal also clears it.
     */
    private String preSynthesizeText;
    private final Object preSynthesizeLock = new Object();
    // end_pre_synthesize

    TtsEngine ttsEngine;

    // Entry points used by the worker threads and callbacks of this package.
    static int startMscSpeak(SpeechSynthesizerImpl synthesizer, String text, PlayCallback l) {
        return synthesizer.startMscSpeak2(text, l);
    }

    static void sendFailedCallback(SpeechSynthesizerImpl synthesizer, PlayCallback l) {
        // Failure always reports code 800029, and sendCompletedCallback returns the state to IDLE
        // first.
        synthesizer.sendCompletedCallback(l, 800029);
    }

    static void sendProcessCallback(SpeechSynthesizerImpl synthesizer, PlayCallback l, int progress) {
        // Progress of zero or less is dropped, and progress is reported only while the state is
        // RUNNING.
        if (progress > 0) {
            if (synthesizer.getState() != SynthState.RUNNING) {
                Logger.warn("SPEECH_SynthesizerImpl", "sendProcessCallback current state is not running");
            } else {
                Logger.info("SPEECH_SynthesizerImpl", "sendProcessCallback | progress= " + progress);
                if (null != l) {
                    try {
                        l.onProgress(progress);
                    } catch (Exception e) {
                        Logger.error("SPEECH_SynthesizerImpl", "", e);
                    }
                }
            }
        }
    }

    static void deliverAudio(SpeechSynthesizerImpl synthesizer, byte[] data) {
        synthesizer.outputAudio(data);
    }

    static void initEngine(SpeechSynthesizerImpl synthesizer) {
        // Without a config no engine is built and the state stays UNINIT.
        if (synthesizer.config != null) {
            SynthesisUtil.installResources(synthesizer.context);
            synthesizer.ttsEngine = new TtsEngine();
            synthesizer.ttsEngine.init();
            synthesizer.setState(SynthState.IDLE);
        }
    }

    static void markWaiting(SpeechSynthesizerImpl synthesizer) {
        synthesizer.setWaitFlag(true);
    }

    SpeechSynthesizerImpl(Context context, SynthesizeConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;

        // The message thread is started once per instance, at priority 5, which is
        // Thread.NORM_PRIORITY.
        if (this.speakThread == null) {
            this.speakThread = new MessageThread(this, (byte) 0);
            this.speakThread.setPriority(5);
            this.speakThread.start();
        }
    }

    final synchronized SynthState getState() {
        return this.state;
    }

    private synchronized void setWaitFlag(boolean waitFlag) {
        this.waitFlag = waitFlag;
    }

    private synchronized boolean isWaitFlag() {
        return this.waitFlag;
    }

    private void createAudioPlayer(int sampleRate) {
        // The old player is released before it is replaced, so each instance holds at most one
        // AudioTrackPlayer.
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

        this.audioPlayer = new AudioTrackPlayer(sampleRate);
    }

    private void sendCompletedCallback(PlayCallback l, int errorCode) {
        // Success and failure both arrive through onError: a finished run passes 0 here.
        // Exceptions from the listener are logged and never reach the caller.
        setState(SynthState.IDLE);
        if (null != l) {
            try {
                Logger.info("SPEECH_SynthesizerImpl", "sendCompletedCallback | error = " + errorCode);
                l.onError(errorCode);
            } catch (Exception e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);

            }
        }
    }

    static void sendPlayBeginCallback(PlayCallback l) {
        if (null != l) {
            Logger.info("SPEECH_SynthesizerImpl", "onPlayBeginCallBack ___1___");
            try {
                l.onBegin();
            } catch (Exception e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
            }
        }
    }

    private static void sendSynthesizeCallback(long synthesizeId, int ret, PlayCallback l) {
        if (null != l) {
            try {
                l.onSynthesizeDone(synthesizeId, ret);
            } catch (Exception e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
            }
        }
    }

    /**
     * Shuts down the current run in a fixed order: drop the monitor, wake a paused writer, mark
     * STOPPING, stop the player, drop pending pre-synthesis text, clear queued messages, reset the
     * worker, stop the engine and finally notify onStop.
     */
    private int stopInternal(PlayCallback l) {
        if (monitor != null) {
            monitor.reset();
            monitor = null;
        }
        int ret = 0;
        Logger.info("SPEECH_SynthesizerImpl", "tts status = " + getState());
        SynthState targetState = getState();
        try {
            Logger.info("SPEECH_SynthesizerImpl", "ttsStop current time = " + System.currentTimeMillis());
            // A writer parked in outputAudio only leaves the wait when signalled; the STOPPING
            // state set next keeps it from writing further audio.
            if (targetState == SynthState.PAUSE) {
                signalWaiters();
            }

            // STOPPING is the state that the synthesis loop and its finally block check: it ends
            // the loop, discards the cache entry and suppresses the completion callback.
            setState(SynthState.STOPPING);

            stopPlayer();

            // pre_synthesize
            preSynthesizeText = null;

            if (speakThread != null) {
                speakThread.clearMessages();
            }

            if (speakWorker != null) {
                speakWorker.reset();
            }

            if (ttsEngine != null) {
                ttsEngine.stop();
            }

            // A null listener falls back to the active one, so the current caller still receives
            // onStop.
            if (l == null) {
                l = ttsListener;
            }

            if (null != l) {
                try {
                    l.onStop();
                } catch (Exception e) {
                    Logger.error("SPEECH_SynthesizerImpl", "", e);
                }
            }
        } catch (Exception e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
        }
        // Always returns 0; any failure during the stop is only logged.
        return ret;
    }

    private long getSynthesizeId() {
        // Gives -1 when there are no params.
        return synthParams != null ? synthParams.getId() : -1;
    }

    /**
     * Stops first so the worker and engine are idle, then releases the engine and player and
     * leaves the instance UNINIT. It always returns 0.
     */
    final int destroy() {
        try {
            this.stopInternal(this.ttsListener);
            if (ttsEngine != null) {
                ttsEngine.release();
                ttsEngine = null;
            }

            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }

            setState(SynthState.UNINIT);
        } catch (Exception e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
        }
        return 0;
    }

    /**
     * Checks run in order: network (skipped for the "local" engine type), then params, then the
     * audio cache, and only then live synthesis. Each early exit reports its code through onError
     * and returns it.
     */
    private int startMscSpeak2(String text, PlayCallback l) {
        boolean isNetworkValid = NetworkUtils.isNetworkAvailable();
    	boolean isLocalEngine = synthParams != null && "local".equals(this.synthParams.getEngineType());

    	// A non-local engine with no network fails with 800008 before anything is started.
    	if (!isNetworkValid && !isLocalEngine) {
            if (null != l) {
                try {
                    Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak | error = 800008");
                    l.onError(800008);
                } catch (Exception e) {
                    Logger.error("SPEECH_SynthesizerImpl", "", e);
                }
            }
            return 800008;
        }
        
        if (synthParams == null) {
            if (null != l) {
                try {
                    Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak | error = 800043");
                    l.onError(800043);
                } catch (Exception e) {
                    Logger.error("SPEECH_SynthesizerImpl", "", e);
                }
            }
            return 800043;
        }
        
        SynthesisUtil.prepare(synthParams);
        if (synthParams != null) {
            // The cache key is the text, voice name and speed. A hit plays the stored audio and
            // never starts a worker or the engine.
            InputStream cacheSrc = AudioCacheStore.load(text, synthParams.getVoiceName(), synthParams.getSpeed());
            if (cacheSrc != null) {
                this.ttsListener = l;
                return startCacheFileSpeak(cacheSrc);
            }
        }

        TraceLog.init();
        TraceLog.info("SPEECH_SynthesizerImpl", "startMscSpeak begin:" + text);
        
        int ret = 0;
        
        // Any previous worker is reset before a new one is created for this run.
        if (speakWorker != null) {
            speakWorker.reset();
        }

        speakWorker = new MscPlayerThread(this);
        speakWorker.start();

        this.ttsListener = l;
        
        try {
        	int sampleRate = synthParams.getSampleRate();
            createAudioPlayer(sampleRate);

            // The cache entry is opened before synthesis; the finally block commits it, then
            // discards it after an error or a stop.
            if (synthParams.isCacheEnabled()) {
                AudioCacheStore.beginWrite(text, synthParams.getVoiceName(), synthParams.getSpeed());
            }

            setState(SynthState.RUNNING);
            if (monitor == null) {
                monitor = new JumpParaMonitorHelper();
            }

            // Tracking must start with the same id that endTracking compares afterwards.
            // Otherwise no unplayed count is reported.
            monitor.startTracking(this.getSynthesizeId(), text);
            ret = ttsEngine.synthesize(text, new AudioCallback(this, this.getSynthesizeId()));
            
            if (monitor != null) {
                monitor.endTracking(this.getSynthesizeId(), ret, this.ttsListener);
            }
            Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak speak finish ret= " + ret);
            sendSynthesizeCallback(this.getSynthesizeId(), ret, this.ttsListener);

            // Tells the worker that no more audio is coming for this text.
            speakWorker.endAudioData();

            // pre_synthesize
            while (speakWorker.isAlive() && (getState() == SynthState.RUNNING || getState() == SynthState.PAUSE)) {

                String secondText = null;
                // Take-and-clear under the lock means each pre-synthesis text is used at most
                // once; a newer preSynthesize call before pickup replaces the older text.
                synchronized (preSynthesizeLock) {
                    if (!TextUtils.isEmpty(preSynthesizeText)) {
                        secondText = preSynthesizeText;
                        preSynthesizeText = null;
                    }
                }
                
                if (!TextUtils.isEmpty(secondText)) {
                    // Clears the worker's end-of-data mark so it keeps accepting audio for the
                    // second text.
                    speakWorker.endOfData = false;
                    Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak() mPreSynthesizeText = " + secondText);
                    if (monitor == null) {
                        monitor = new JumpParaMonitorHelper();
                    }

                    // The second text is tracked and reported under preSynthesizeId, not the
                    // params id.
                    monitor.startTracking(preSynthesizeId, secondText);
                    ret = ttsEngine.synthesize(secondText, new AudioCallback(this, this.preSynthesizeId));
                    
                    if (monitor != null) {
                        monitor.endTracking(this.preSynthesizeId, ret, this.ttsListener);
                    }
                    Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak speak finish ret= " + ret);
                    sendSynthesizeCallback(this.preSynthesizeId, ret, this.ttsListener);

                    speakWorker.endAudioData();
                }
                else {
                    Thread.sleep(10);
                }
            }
            // end_pre_synthesize

            if (getState() == SynthState.RUNNING || getState() == SynthState.PAUSE) {
                // A tail delay, 200 ms or 800 ms with Bluetooth enabled and connected, applied
                // only if the run was not stopped.
                long delay = 200;
                if (BluetoothHelper.getInstance(context).isEnabled()
                        && BluetoothHelper.getInstance(context).isConnected()) {
                    delay = 800;
                    Logger.info("SPEECH_SynthesizerImpl", "speak end but bluetooth connect, sleep = 800");
                }
                Thread.sleep(delay);
            }

        } catch (Exception e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
            // An exception keeps a nonzero engine code if one was already returned; otherwise the
            // run is marked 800029.
            if (ret == 0) {
                ret = 800029;
            }
        } finally {
            Logger.info("SPEECH_SynthesizerImpl", "startMscSpeak end status = " + getState());
            speakWorker.stopWorker();
            if (synthParams.isCacheEnabled()) {
                AudioCacheStore.commit();
                if (ret != 0 || getState() == SynthState.STOPPING) {
                    Logger.info("SPEECH_SynthesizerImpl", "msc speak error or tts stop = " + ret);
                    AudioCacheStore.discard();
                }
            }

            // After a stop the caller has already had onStop, so no completion is sent. Worker
            // code 800024 replaces the engine result.
            if (getState() != SynthState.STOPPING) {
                if (speakWorker.errorCode == 800024) {
                    ret = speakWorker.errorCode;
                }
                sendCompletedCallback(this.ttsListener, ret);
            }

            // The run always ends IDLE with the player stopped, whatever path led here.
            if (getState() != SynthState.IDLE) {
                setState(SynthState.IDLE);
            }

            stopPlayer();
        }
        return ret;
    }

    /**
     * Plays a cached stream: sends onBegin, skips AudioCacheStore.HEADER_SIZE bytes, then writes
     * 4096-byte chunks until the stream ends or the run leaves RUNNING and PAUSE.
     */
    private int startCacheFileSpeak(InputStream stream) {

        int ret = 0;

        setState(SynthState.RUNNING);
        sendPlayBeginCallback(this.ttsListener);

        createAudioPlayer(synthParams.getSampleRate());

        try {
            byte[] buffer = new byte[4096];

            int bytesRead = 0;
            Logger.info("SPEECH_SynthesizerImpl", "startCacheFileSpeak---2-- begin len= " + stream.available());

            stream.skip(AudioCacheStore.HEADER_SIZE);

            while ((bytesRead = stream.read(buffer)) > 0) {
                if (getState() != SynthState.RUNNING && getState() != SynthState.PAUSE) {
                    Logger.info("SPEECH_SynthesizerImpl", "startCacheFileSpeak---3-- stoped");
                    break;
                }

                // outputAudio writes the whole buffer, so a short read is zero-padded: after
                // reading 1000 bytes, bytes 1000 to 4095 become 0.
                if (bytesRead < 4096) {
                    int len = bytesRead;
                    while (len < 4096) {
                        buffer[len] = 0;
                        len++;
                    }
                }

                this.outputAudio(buffer);
            }
        } catch (FileNotFoundException e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
            // Any read or open failure ends the run with code 32768.
            ret = 32768;
        } catch (IOException e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
            ret = 32768;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
            }
        }

        // The same 200 ms tail as live synthesis, skipped after a stop.
        if (getState() == SynthState.RUNNING || getState() == SynthState.PAUSE) {
            SystemClock.sleep(200);
        }

        if (getState() != SynthState.STOPPING) {
            sendCompletedCallback(this.ttsListener, ret);
        }

        if (getState() != SynthState.IDLE) {
            setState(SynthState.IDLE);
        }

        stopPlayer();

        Logger.info("SPEECH_SynthesizerImpl", "startCacheFileSpeak---4-- end ret=" + ret);

        return ret;
    }

    private synchronized void setState(SynthState targetState) {
        this.state = targetState;
    }

    @Override
    public final synchronized void speak(String text, Bundle params, final PlayCallback callback) {
        Logger.info("SPEECH_SynthesizerImpl", "ISpeechSynthesizer | speak");
        if (TextUtils.isEmpty(text)) {
            Logger.info("SPEECH_SynthesizerImpl", "ISpeechSynthesizer | speak text length=0");
        } else {
            Logger.info("SPEECH_SynthesizerImpl", "speak ttsListener = " + callback);

            try {
                SynthMessage synthMessage = new SynthMessage(this, (byte) 0);
                synthMessage.what = SpeakMode.TEXT;
                synthMessage.text = text;
                synthMessage.params = params;

                MessageThread mtThread = this.speakThread;
                if (mtThread.synthesizer.getState() == SynthState.RUNNING
                        || mtThread.synthesizer.getState() == SynthState.PAUSE) {
                    mtThread.synthesizer.stopInternal(mtThread.synthesizer.ttsListener);
                    mtThread.synthesizer.ttsListener = callback;
                }

                mtThread.callback = callback;
                mtThread.messages.add(synthMessage);
            } catch (Exception e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
            }
        }
    }

    @Override
    public final void preSynthesize(long id, String text) {
        Logger.info("SPEECH_SynthesizerImpl", "preSynthesize() id = " + id + ", text = " + text);

        synchronized (preSynthesizeLock) {
            this.preSynthesizeId = id;
            this.preSynthesizeText = text;
        }
    }

    @Override
    public final boolean isSpeaking() {
        boolean speaking = false;
        Logger.info("SPEECH_SynthesizerImpl", "ISpeechSynthesizer | isSpeaking");
        // A paused run counts as not speaking.
        if (SynthState.RUNNING == getState()) {
            Logger.info("SPEECH_SynthesizerImpl", "isTtsSpeaking | true");
            speaking = true;
        } else {
            Logger.info("SPEECH_SynthesizerImpl", "isTtsSpeaking | false");
        }
        return speaking;
    }

    @Override
    public final int pauseSpeak(PlayCallback l) {
        int ret = -1;
        Logger.info("SPEECH_SynthesizerImpl", "---->> pauseSpeak() currentStatus = " + getState());
        if (-1 != this.checkListener(l)) {
            if (getState() == SynthState.RUNNING) {
                Logger.info("SPEECH_SynthesizerImpl", "tts paused");
                setState(SynthState.PAUSE);
                if (null != l) {
                    try {
                        l.onPause();
                    } catch (Exception e) {
                        Logger.error("SPEECH_SynthesizerImpl", "", e);
                    }
                }
            }

            ret = 0;
        }
        return ret;
    }

    @Override
    public final int resumeSpeak(PlayCallback l) {
        int ret = -1;
        Logger.info("SPEECH_SynthesizerImpl", "---->> resumeSpeak() currentStatus = " + getState());
        if (-1 != this.checkListener(l)) {
            if (getState() == SynthState.PAUSE) {
                Logger.info("SPEECH_SynthesizerImpl", "tts resume");
                setState(SynthState.RUNNING);
                if (null != l) {
                    try {
                        l.onResume();
                    } catch (Exception e) {
                        Logger.error("SPEECH_SynthesizerImpl", "", e);
                    }
                }
                this.signalWaiters();
            }

            ret = 0;
        }

        return ret;
    }

    /**
     * Signals only when a writer has marked itself waiting, and clears the mark under the same
     * lock that writer holds.
     */
    private void signalWaiters() {
        Logger.info("SPEECH_SynthesizerImpl", "signal waitFlag = " + this.isWaitFlag());
        if (this.isWaitFlag()) {
            this.lock.lock();
            try {
                this.condition.signalAll();
                this.setWaitFlag(false);
            } catch (Exception e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
            } finally {
                this.lock.unlock();
            }
        }
    }

    /**
     * A null on either side counts as a match, so only two different non-null listeners are
     * rejected.
     */
    private int checkListener(PlayCallback l) {
        int ret = 0;
        if ((null != this.ttsListener) && (null != l) && (this.ttsListener != l)) {
            Logger.info("SPEECH_SynthesizerImpl", this.ttsListener + " != " + l);
            ret = -1;
        }
        return ret;
    }

    @Override
    public final synchronized int stopSpeak(PlayCallback l) {
        Logger.info("SPEECH_SynthesizerImpl", "ISpeechSynthesizer | stop speak tts listener = " + l);
        int ret;
        if (l == null) {
            Logger.warn("SPEECH_SynthesizerImpl", "stopSpeak listener is null, stop all speak");
        } else {
            ret = this.checkListener(l);
            if (-1 == ret) {
                return ret;
            }
        }

        ret = this.stopInternal(l);
        return ret;
        
    }

    private void outputAudio(byte[] data) {
        // Nothing is written unless a player exists; the volume boost applies only when enabled.
        if (audioPlayer != null) {
            this.lock.lock();
            try {
                // While paused, the player is paused and the writer waits on condition, checking
                // the state again after every wake.
                while (getState() == SynthState.PAUSE) {
                    Logger.info("SPEECH_SynthesizerImpl", "onOutPutCallBack() blocked");
                    try {
                        audioPlayer.pause();
                        this.setWaitFlag(true);
                        // A resume between the state check and the flag sends no signal, so the
                        // state is read again before waiting.
                        if (getState() == SynthState.PAUSE) {
                            this.condition.await();
                        }
                    } catch (Exception e) {
                        Logger.error("SPEECH_SynthesizerImpl", "", e);
                    }
                }

                // In any state other than RUNNING the data is dropped, so audio arriving after a
                // stop is never played.
                if (getState() == SynthState.RUNNING) {
                    byte[] buffer = synthParams.isVolumeRaiseEnabled()
                            ? VolumeRaiseManager.getInstance(this.context).applyRatio(data) : data;
                    audioPlayer.write(buffer);
                }
            } finally {
                this.lock.unlock();
            }
        }
    }

    private void stopPlayer() {
        // Failures while stopping the player are logged and never thrown to callers.
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } catch (Exception e) {
            Logger.error("SPEECH_SynthesizerImpl", "stopPlayer ", e);
        }
    }
}
