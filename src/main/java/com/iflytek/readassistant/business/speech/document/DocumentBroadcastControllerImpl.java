/*
 * Drives playback of a playlist of readables, one at a time. Each readable is either text sent to
 * a speech synthesis engine or a media URL, with an optional introduction clip and background
 * music alongside. Public calls such as broadcast, jumpTo, next, prev, togglePlayPause and the
 * seek methods pick the current readable through resolveAsCurrentReadable and start it through
 * tryBroadcastCurrentReadable. The speech engine, which has this object as its listener, reports
 * back through onBegin, onProgress, handleFinish, onError and the pause callbacks. These update
 * the shared flags (idle, playing, pendingSynthesis, readingTitle, playingMedia) and offsets, push
 * state to the view listeners and post events on the document bus. Bus events arrive in
 * onEventMainThread and feed back into the same methods, and the object is a lazily created
 * singleton.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.trace.TraceUtils;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicPlayRoute;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicSettingsRoute;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.data.model.UserVoice;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.analyze.LyricPosition;
import com.iflytek.readassistant.business.novel.analyze.SentenceSplitter;
import com.iflytek.readassistant.business.route.SourceFilterRoute;
import com.iflytek.readassistant.business.speaker.SpeakerListChangedEvent;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.business.speech.document.autopause.AutoPauseEvent;
import com.iflytek.readassistant.business.speech.document.autopause.AutoPauseManager;
import com.iflytek.readassistant.business.speech.document.event.BroadcastBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastCodeEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastInfoChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStopEvent;
import com.iflytek.readassistant.business.speech.document.event.ContentPreparedEvent;
import com.iflytek.readassistant.business.speech.document.event.ContentPreparingEvent;
import com.iflytek.readassistant.business.speech.document.event.PlayListChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetEvent;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetUnplugEvent;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.business.speech.document.stat.ReadStatRecorder;
import com.iflytek.readassistant.business.speech.engine.BroadcastController;
import com.iflytek.readassistant.business.speech.engine.SpeechEngine;
import com.iflytek.readassistant.business.speech.request.SpeechRequest;
import com.iflytek.readassistant.business.speech.session.BroadcastSession;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.scene.StatisticsScene;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.offline.event.OfflineModeChangedEvent;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.ys.common.media.AudioPlayer;
import com.iflytek.ys.common.media.BaseController;
import com.iflytek.ys.common.media.MediaControl;
import com.iflytek.ys.common.media.MediaPlayListener;
import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 播报控制接口实现类
 */
public class DocumentBroadcastControllerImpl extends BaseController implements BroadcastController {

    private static final String TAG = "DocumentBroadcastControllerImpl";

    /**
     * Milliseconds to wait, after the title has been spoken, before delayedContentRunnable runs on
     * the main handler; postDelayed takes its delay in milliseconds.
     */
    private static final int DELAY_FETCH_CONTENT = 300;
    /**
     * Application context, used to create both audio players, start ReadService, open background
     * music assets and show toasts.
     */
    private Context context = ReadAssistantApp.getAppContext();

    // 单例
    private volatile static DocumentBroadcastControllerImpl instance = null;

    // 播放列表
    private LinkedList<Readable> readables = new LinkedList<>();

    // 语音合成引擎
    private SpeechEngine speechEngine;

    // 播报会话
    private BroadcastSession broadcastSession;

    // 视图回调接口
    MultiSpeechListener viewController = new MultiSpeechListener();

    // 媒体控制类
    private MediaControl mediaControl;

    // ------------------ 播放控制状态信息 ---------------------
    boolean playing; // 播放中
    /**
     * True when nothing has been started. resetState(true, ...) sets it, and paths such as
     * onBegin, a failed content prepare, a deferred broadcast and a text readable still waiting
     * for content clear it. pause and resume do nothing while it is true.
     */
    private boolean idle = true; // 空闲

    // ------------------ 文档和播放信息 ---------------------
    private Readable introduction; // 片头
    Readable currentReadable; // 当前可播放对象
    boolean playingIntroduction; // 片头正在播放
    /**
     * One of the DocumentType states. togglePlayPause refuses to act while it is LOADING and
     * retries through jumpTo when it is any other state than READY.
     */
    int prepareState = DocumentType.READY; // 当前可播放对象的加载状态
    private int currentIndex; // 当前所播放的文章在列表中的索引号
    private DocumentSource broadcastType; // 当前播报的内容类型，可能是整个栏目，也可能是单篇文章
    // 如下参数均是针对文本可播放对象的
    private String content; // 被念的content
    int contentLength; // 被念的content的length
    /**
     * Passed to the view as the speed level in updateView; resetState zeroes it together with the
     * current readable.
     */
    int ttsOffset;
    int jumpIndex; // 延迟跳转的目标索引
    /**
     * Counts consecutive text readables that resolveAsCurrentReadable found empty. Once it reaches
     * five, or when no next item exists, the empty text is kept instead of skipping again. It is
     * cleared by non-empty text and by resetState(true, ...).
     */
    private int emptyContentCount; // 连续遇到空content的次数
    /**
     * Start of the substring handed to the engine. Engine progress is relative to that substring,
     * so onProgress and broadcastFromOffset both depend on it.
     */
    private int readOffset; // 本次合成段落在content中的起始位置
    private int readPosition; // 当前播放位置
    /**
     * readingTitle and titleFinished together track the spoken title. They are true/false while it
     * is synthesized and false/true once it is done, so a restart at offset 0 does not read it
     * again.
     */
    private boolean readingTitle; // 读标题中
    private boolean titleFinished; // 标题已读完
    private int highlightStart; // 高亮起始位置
    private int highlightEnd; // 高亮结束位置
    private int retryCount; // 出错时重试的次数
    /**
     * highlightStart at the moment of the last automatic retry in onError; a new error at a
     * different position resets retryCount.
     */
    private int lastRetryPos; // 上次重试的起始位置
    /**
     * Set when the next play must start a new synthesis rather than resume. onBegin clears it, and
     * playOrResume, togglePlayPause and broadcast read it.
     */
    boolean pendingSynthesis; // 需要重新合成
    private SpeakerInfo currentSpeaker;// 当前选中的发音人

    // ------------------ 媒体文件播放控制信息 ---------------------
    boolean playingMedia; // 播放 本地或在线文件
    boolean mediaReady;
    boolean ignoreProgress; // 准备或跳转中，忽略媒体的进度
    private AudioPlayer mediaPlayer;
    /**
     * Listener handed to the main media player each time getMediaPlayer creates it.
     */
    private MediaPlayListener mediaListener = new DocumentBroadcastListener(this);

    // ---------------- 延迟处理 ---------------------
    private Runnable delayedNextRunnable = new DelayedPlayTask(this);
    /**
     * Posted 500 ms after an article finishes, together with delayedNextRunnable at 4000 ms;
     * cancelDelayedRunnables removes both.
     */
    private Runnable delayedJumpRunnable = new StopNoticeTask(this);
    /**
     * When false, onBegin skips posting BroadcastBeginEvent once and then sets it back to true.
     * Every speak request in this class sets it to true first.
     */
    boolean notifyBegin = true;
    // 标题读完后延时开始播放正文
    private Runnable delayedContentRunnable = new StartPlaybackTask(this);

    // 无网络时请求了播放
    boolean networkPaused = false;

    // -------------- 背景音乐 ----------------------
    private AudioPlayer bgMusicPlayer;
    /**
     * Listener handed to the background music player each time getBgMusicPlayer creates it.
     */
    private MediaPlayListener bgMusicListener = new BgMusicListener(this);

    /**
     * 返回单例对象
     */
    public static DocumentBroadcastControllerImpl getInstance() {
        // Double-checked locking. The unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance. The volatile field makes the constructed object visible to other threads.
        if (null == instance) {
            synchronized (DocumentBroadcastControllerImpl.class) {
                if (null == instance) {
                    instance = new DocumentBroadcastControllerImpl();
                }
            }
        }
        return instance;
    }

    private DocumentBroadcastControllerImpl() {
        Logger.d(TAG, "init()");

        // 开始语音合成引擎
        speechEngine = new SpeechEngine();
        speechEngine.init();
        speechEngine.start();

        // Audio focus is requested through this object in onBegin and resume, and abandoned in
        // stop.
        mediaControl = new MediaControl(context);

        mediaControl.setListener(this);
        speechEngine.setListener(this);

        // Subscribes to the five bus types whose events are dispatched in onEventMainThread;
        // nothing in this class unregisters it.
        EventBusManager.register(this,
                EventBusType.HEADSET,
                EventBusType.NOVEL,
                EventBusType.DOCUMENT,
                EventBusType.OFFLINE,
                EventBusType.SPEAKER);
    }


    /**
     * After this, tryBroadcastCurrentReadable no longer sees an introduction and goes straight to
     * the readable itself.
     */
    final void clearIntroduction() {
        Logger.d(TAG, "clearIntroduction()");
        playingIntroduction = false;
        introduction = null;
    }

    /**
     * clearBroadcastState returns the controller to idle, not playing and without an introduction.
     * clearCurrent forgets the current readable with its text, offsets, speaker, media flags and
     * retry counters. The highlight is always zeroed because clearHighlight is fixed to true.
     * resolveAsCurrentReadable passes (false, true), so the play and idle flags survive a track
     * change.
     */
    private void resetState(boolean clearBroadcastState, boolean clearCurrent) {
        boolean clearHighlight = true;
        Logger.d(TAG, "resetState() clearBroadcastState = " + clearBroadcastState
                + ", clearHighlight = " + clearHighlight
                + ", clearCurrent = " + clearCurrent);
        if (clearBroadcastState) {
            idle = true;
            playing = false;
            emptyContentCount = 0;
            clearIntroduction();
        }
        if (clearHighlight) {
            highlightStart = 0;
            highlightEnd = 0;
        }
        if (clearCurrent) {
            currentReadable = null;
            currentIndex = 0;
            content = null;
            contentLength = 0;
            ttsOffset = 0;
            readOffset = 0;
            currentSpeaker = null;

            pendingSynthesis = false;
            prepareState = DocumentType.READY;

            playingMedia = false;
            mediaReady = false;
            readingTitle = false;
            titleFinished = false;
            notifyBegin = true;
            readPosition = 0;

            // Retry bookkeeping belongs to the current readable, so it is cleared along with it.
            resetProgressCounters();
        }
    }

    /**
     * Created lazily and released in stopMediaPlayer, which nulls the field, so the next call
     * builds a new player with the same listener. The same player serves both media readables and
     * the introduction.
     */
    final AudioPlayer getMediaPlayer() {
        if (null == mediaPlayer) {
            mediaPlayer = new AudioPlayer(context, mediaListener);
        }
        return mediaPlayer;
    }

    /**
     * Created lazily and prepared once. The BgMusicSettingsRoute branch releases and nulls it when
     * music is disabled, and the next call builds and prepares a new one. Every caller goes
     * through this getter, including stop and handlePause, so calling them also creates the player
     * when none exists.
     */
    private AudioPlayer getBgMusicPlayer() {
        if (null == bgMusicPlayer) {
            bgMusicPlayer = new AudioPlayer(context, bgMusicListener);
            bgMusicPlayer.prepare();
        }
        return bgMusicPlayer;
    }

    /**
     * Exact seek: the offset is used as given, without snapping to a sentence start.
     */
    public final void seekTo(int offset) {
        jumpToPos(offset, false);
    }

    // 媒体按毫秒快进快退，文本按字符数
    private int getSeekStep() {
        // Media offsets are milliseconds and text offsets are characters. From readPosition 1000,
        // seekForward goes to 16000 on media or to 1067 in text.
        int step = playingMedia ? 15000 : 67;
        return step;
    }

    public final void seekBackward() {
        // For text, jumpToPos clamps a target below zero to 0.
        jumpToPos(readPosition - getSeekStep(), true);
    }

    public final void seekForward() {
        // A target at or past the end makes jumpToPos treat the jump as finishing the article and
        // call handleFinish.
        jumpToPos(readPosition + getSeekStep(), true);
    }

    /**
     * 跳转到某个进度
     *
     * @param startIndex 位置
     * @param fromSelf   是否需要对齐到句子开头
     */
    public final void jumpToPos(int startIndex, boolean fromSelf) {
        Logger.d(TAG, "jumpToPos() startIndex = " + startIndex);
        // 没有网络且不能离线播报，那么直接提示无网络
        if (NetworkUtils.isNetworkAvailable() || (!playingMedia && OfflineManager.isOfflineMode())) {
            // Reached when the network is up, or for text in offline mode. Pending next-article
            // and content-start tasks are dropped first so they cannot override the jump.
            cancelDelayedRunnables(); // 取消 下一篇章 的通知
            cancelContentRunnable();
            // In the media branch the introduction ignores seeks. While contentLength is still 0
            // nothing seeks, and only a LOADING state shows a message.
            if (playingMedia) {
                if (!playingIntroduction) {
                    if (0 != contentLength) {
                        // Seeking to or past the end releases the player and runs the finish
                        // logic, as if the track had ended.
                        if (startIndex >= contentLength) {
                            stopMediaPlayer();
                            handleFinish();
                        } else {
                            // A non-idle player seeks directly and resumes if paused. When idle,
                            // only the progress is recorded and playback is then started through
                            // tryBroadcastCurrentReadable.
                            if (!idle) {
                                getMediaPlayer().seekTo(startIndex);
                                if (!isPlaying()) {
                                    resume();
                                }
                            } else {
                                dispatchReadProgress(startIndex, contentLength);
                                tryBroadcastCurrentReadable();
                            }
                        }
                    } else {
                        if (prepareState == DocumentType.LOADING) {
                            viewController.showError("加载中");
                        }
                    }
                }
            } else {
                // The text branch does nothing while no text is loaded.
                if (!TextUtils.isEmpty(content)) {
                    // 如果在播放片头，则直接播放正文
                    if (playingIntroduction) {
                        Logger.d(TAG, "jumpToPos() playing introduction, clear it");
                        clearIntroduction();
                        stopMediaPlayer();
                    }
                    // A seek during the title marks the title as done, so it is not read again on
                    // a later restart from offset 0.
                    if (readingTitle) {
                        Logger.d(TAG, "jumpToPos() synthesizing title, stop it");
                        readingTitle = false;
                        titleFinished = true;
                    }
                    // A seek counts as a fresh start for the retry logic in onError.
                    resetProgressCounters();
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // Example with contentLength 500: startIndex 520 stops the engine and
                    // finishes, while startIndex -10 has already become 0 and reads from the
                    // start.
                    if (startIndex >= contentLength) {
                        speechEngine.stop();
                        handleFinish();
                    } else {
                        // 对齐到句子开头
                        if (startIndex < contentLength && fromSelf) {
                            // Snaps the target to the offset of the sentence that
                            // SentenceSplitter.findPosition returns, and keeps the raw index when
                            // none is found. In this class only seekForward and seekBackward pass
                            // fromSelf as true.
                            TraceUtils.begin("sentenceSplit");
                            SentenceSplitter splitter = new SentenceSplitter();
                            splitter.setText(content);
                            LyricPosition lyricPosition = splitter.findPosition(startIndex);
                            if (null != lyricPosition) {
                                startIndex = lyricPosition.getOffset();
                            }
                            TraceUtils.end();
                        }
                        // 设置播报起始位置
                        readOffset = startIndex;
                        // Progress is published before synthesis so the view and the saved percent
                        // move at once.
                        dispatchReadProgress(readOffset, contentLength);
                        // 从该位置开始合成
                        broadcastFromOffset();
                    }
                }
            }
        } else {
            Logger.d(TAG, "jumpToPos() no network, ignore");
            viewController.showError("网络未连接");
        }
    }

    void resetProgressCounters() {
        lastRetryPos = 0;
        retryCount = 0;
    }

    /**
     * Clamps readPos into [0, contentLength] and ignores lengths of zero or less; for example,
     * readPos 600 with length 500 becomes 500. It then stores the percent on the readable, records
     * reading stats for non-online text, updates readPosition and the view range, and posts
     * ReadProgressEvent. Media callers pass (0, 1) to reset a fully read item.
     */
    final void dispatchReadProgress(int readPos, int contentLength) {
        if (Logger.isDebug()) {
            Logger.d(TAG, "dispatchReadProgress() readPos = " + readPos + ", contentLength = " + contentLength);
        }
        if (contentLength <= 0) {
            return;
        }
        // readPos must >= 0 && readPos <= contentLength
        readPos = Math.min(readPos, contentLength);
        readPos = Math.max(readPos, 0);

        if (null != currentReadable) {
            currentReadable.updateReadPercent(readPos, contentLength);
            // Stat recording skips online readables and media playback.
            if(!(currentReadable instanceof OnlineReadable) && !playingMedia) {
                PlayListItem dataItem = currentReadable.getDataItem();
                if (null != dataItem) {
                    ReadStatRecorder.getInstance().onReadProgress(dataItem);
                }
            }
        }

        this.readPosition = readPos;
        viewController.setRangeEnabled(readPos, contentLength, !playingMedia);
        // 通知进度刷新
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadProgressEvent());
    }

    /**
     * Single entry point for all subscribed bus events, dispatched by runtime type on the main
     * thread.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof HeadsetEvent) {
            // 1: 播放/暂停，2: 下一篇，3: 上一篇
            int action = ((HeadsetEvent) event).getAction();
            switch (action) {
                case 1:
                    togglePlayPause();
                    break;
                case 2:
                    next();
                    break;
                case 3:
                    prev();
                    break;
                default:
            }
        } else if (event instanceof HeadsetUnplugEvent) {
            // 线控拔出 -- 如果正在播放，则暂停
            pause();
        } else if (event instanceof SourceFilterRoute) {
            handleDocumentDelete((SourceFilterRoute) event);
        } else if (event instanceof OfflineModeChangedEvent) {
            handleOfflineModeChanged();
        } else if (event instanceof ContentPreparedEvent) {
            handleContentPrepared((ContentPreparedEvent) event);
        } else if (event instanceof BroadcastModeChangedEvent) {
            updateNavigationState();
        } else if (event instanceof SpeakerListChangedEvent) {
            switchVoiceIfMissing();
        } else if (event instanceof BgMusicSettingsRoute) {
            // When music is switched on and nothing plays, togglePlayPause is tried first with
            // networkPaused cleared. If the network is down, togglePlayPause sets networkPaused
            // again, and music is then stopped rather than started.
            if (BackgroundMusicManager.getInstance().isMusicEnabled()) {
                if (!isPlaying()) {
                    // 未在播放时先开始播放
                    networkPaused = false;
                    togglePlayPause();
                }
                if (networkPaused) {
                    if (getBgMusicPlayer().isPlaying()) {
                        getBgMusicPlayer().stop();
                    }
                } else {
                    playBgMusic();
                }
            } else {
                // 停止播放并释放对象
                getBgMusicPlayer().stop();
                // Disabling music releases the player and nulls the field so getBgMusicPlayer
                // builds a new one later.
                getBgMusicPlayer().release();
                bgMusicPlayer = null;
            }
        } else if (event instanceof BgMusicPlayRoute) {
            updateBgMusicVolume();
        }
    }

    /**
     * Acts only when the current readable is online and the deleted sources include its document.
     * It then clears the playlist cache and calls stop(true); other readables are left alone.
     */
    private void handleDocumentDelete(SourceFilterRoute route) {
        if (Logger.isDebug()) {
            Logger.d(TAG, "handleDocumentDelete() eventNovelDelete = " + route);
        }
        if (currentReadable instanceof OnlineReadable
                && route.containsSource(((OnlineReadable) currentReadable).getDocument())) {
            PlayListCacheManager.getInstance().clearPlayListCache();
            stop(true);
        }
    }

    /**
     * Re-reads the speaker after the offline switch and leaves media and the introduction alone.
     * For active text, a playing session resynthesizes when offline mode is on or the network is
     * up, and otherwise pauses. Every active text session is then marked pending for the next
     * play.
     */
    private void handleOfflineModeChanged() {
        Logger.d(TAG, "handleOfflineModeChanged()");
        currentSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (playingMedia) {
            Logger.d(TAG, "handleOfflineModeChanged() playing media, ignore");
        } else if (playingIntroduction) {
            Logger.d(TAG, "handleOfflineModeChanged() playing introduction, ignore");
        } else if (!idle) {
            if (playing) {
                if (OfflineManager.isOfflineMode()) {
                    tryBroadcastCurrentReadable();
                } else if (NetworkUtils.isNetworkAvailable()) {
                    tryBroadcastCurrentReadable();
                } else {
                    pause();
                    pendingSynthesis = true;
                }
            } else {
                pendingSynthesis = true;
            }
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastInfoChangedEvent());
        }
    }

    /**
     * On success the text and its length are copied from the current readable and the state
     * becomes READY; while the introduction plays, this only happens once its player has
     * completed. On failure outside the introduction the controller becomes paused, non-idle,
     * FAILED and pending, so togglePlayPause retries it through jumpTo.
     */
    private void handleContentPrepared(ContentPreparedEvent event) {
        Logger.d(TAG, "handleContentPrepared()");
        if (playingMedia) {
            Logger.d(TAG, "handleContentPrepared() playing media, ignore content prepared");
        } else if (event.isSuccess()) {
            Logger.d(TAG, "handleContentPrepared() content prepare success");
            // getContent must return non-null text here, because its length is taken on the next
            // line.
            content = currentReadable.getContent();
            contentLength = content.length();
            viewController.setContent(content);
            viewController.setIndexEnabled(contentLength, true);
            if (playingIntroduction) {
                Logger.d(TAG, "handleContentPrepared() content prepare success but introduction is playing");
                if (getMediaPlayer().isCompleted()) {
                    prepareState = DocumentType.READY;
                    viewController.setDocumentType(prepareState);
                    EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadProgressEvent());
                }
            } else {
                Logger.d(TAG, "handleContentPrepared() synthesize content");
                prepareState = DocumentType.READY;
                viewController.setDocumentType(prepareState);
                EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadProgressEvent());
                // playing is true here when tryBroadcastCurrentReadable earlier found the content
                // unavailable and marked the controller as waiting.
                if (playing) {
                    tryBroadcastCurrentReadable();
                }
            }
        } else {
            Logger.d(TAG, "handleContentPrepared() content prepare fail");
            if (playingIntroduction) {
                if (getMediaPlayer().isCompleted()) {
                    prepareState = DocumentType.READY;
                    viewController.setDocumentType(prepareState);
                    EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadProgressEvent());
                }
            } else {
                prepareState = DocumentType.FAILED;
                viewController.setDocumentType(prepareState);
                viewController.setPlaying(false);
                idle = false;
                playing = false;
                pendingSynthesis = true;
                EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastPauseEvent());
            }
        }
    }

    /**
     * 发音人列表变化时，检查当前发音人是否仍然可用
     */
    private void switchVoiceIfMissing() {
        // Without a chosen speaker there is nothing to check.
        if (currentSpeaker == null) {
            return;
        }

        boolean found = false;

        // Local speakers are searched in the offline registry after reloading it, and all other
        // speakers in the repository's user voices, using equals.
        if ("local".equals(currentSpeaker.getEngineType())) {
            OfflineSpeakerRegistry.load();
            List<SpeakerInfo> speakerInfos = OfflineSpeakerRegistry.getOfflineSpeakers();
            if (!CollectionUtils.isEmpty(speakerInfos)) {
                for (SpeakerInfo speakerInfo : speakerInfos) {
                    if (currentSpeaker.equals(speakerInfo)) {
                        found = true;
                        break;
                    }
                }
            }
        } else {
            List<UserVoice> data = SpeakerRepository.getInstance().getSpeakerList();
            if (!CollectionUtils.isEmpty(data)) {

                for (UserVoice voice : data) {
                    if (currentSpeaker.equals(voice.getSpeaker())) {
                        found = true;
                        break;
                    }
                }
            }
        }
        // Falls back to the repository's default speaker and saves it. Active text playback is
        // resynthesized at once when online. Otherwise a playing session is paused, and any active
        // text session is marked pending.
        if (!found) {
            SpeakerInfo oldSpeaker = currentSpeaker;
            // 已删除，切换为默认发音人
            currentSpeaker = SpeakerRepository.getInstance().getDefaultSpeaker();

            // 保存下
            SpeakerManager.getInstance().saveSpeaker(currentSpeaker);

            // 通知发音人变更
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastInfoChangedEvent());

            if (!idle && !playingMedia) {
                ToastUtils.show(context, "未获取到" + oldSpeaker.getNickName() + "，已为你切换声音");
                if (isPlaying()) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        tryBroadcastCurrentReadable();
                        return;
                    }
                    pause();
                }
                pendingSynthesis = true;
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the playlist in place.
     */
    public final List<Readable> getReadables() {
        return new ArrayList<>(readables);
    }

    public final int getReadableCount() {
        return readables.size();
    }

    /**
     * Out-of-range indexes are ignored, so next past the end and prev before the start do nothing.
     * The play state is captured first because resolving stops the current output. If it was
     * playing, the new item starts when the network or offline text allows; otherwise it waits
     * with pendingSynthesis set.
     */
    public final void jumpTo(int index) {
        Logger.d(TAG, "jumpTo() index = " + index);
        if (index >= 0 && index < readables.size()) {
            if(playingIntroduction) {
                Logger.d(TAG, "jumpTo() playing introduction, clear it");
                clearIntroduction();
            }
            cancelDelayedRunnables();
            cancelContentRunnable();
            boolean needReadCurrent = !idle && playing;
            Readable nextReadable = readables.get(index);
            // 开始准备播音源文件
            resolveAsCurrentReadable(nextReadable);
            // 更新播放列表状态
            PlayListCacheManager.getInstance().handleReadableChanged(index);
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastInfoChangedEvent());
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadableChangedEvent());
            if (needReadCurrent) {
                Logger.d(TAG, "jumpTo() isPlaying  = true, synthesize current chapter");
                // Media needs the network, while text can also play in offline mode.
                if (NetworkUtils.isNetworkAvailable() || (!playingMedia && OfflineManager.isOfflineMode())) {
                    Logger.d(TAG, "jumpTo() network is available or offline mode is open, synthesize current chapter");
                    tryBroadcastCurrentReadable();
                } else {
                    Logger.d(TAG, "jumpTo() network is not available and offline mode is not open, don't synthesize current chapter");
                    viewController.showError("网络未连接");
                    // handlePause updates the view and posts a pause event without touching the
                    // engine.
                    handlePause(false, null);
                    pendingSynthesis = true;
                }
            } else {
                Logger.d(TAG, "jumpTo() isPlaying  = false, don't synthesize current chapter");
                pendingSynthesis = true;
            }
        } else {
            Logger.d(TAG, "jumpTo() index out of bounds, ignore");
        }
    }


    /**
     * In random mode with more than one item, both buttons are enabled. Otherwise setLoading
     * receives whether a previous item exists and setBuffering receives hasNext(); with 3 items
     * and currentIndex 0 these are false and true.
     */
    private void updateNavigationState() {
        // 随机播放
        if (BroadcastModeManager.getInstance().getMode() == BroadcastMode.RANDOM && readables.size() > 1) {
            viewController.setLoading(true);
            viewController.setBuffering(true);
        } else {
            boolean hasPrev = currentIndex > 0 && currentIndex < readables.size();
            if (hasPrev) {
                viewController.setLoading(true);
            } else {
                viewController.setLoading(false);
            }
            if (hasNext()) {
                viewController.setBuffering(true);
            } else {
                viewController.setBuffering(false);
            }
        }
    }

    /**
     * 将待合成的文章从指定位置开始播报
     */
    private void broadcastFromOffset() {
        // Sends content from readOffset to the end as a single request, using the current speed
        // and speaker and flagging offline speakers with source type local. Empty text, or an
        // offset outside [0, length), sends nothing.
        Logger.d(TAG, "broadcastFromOffset()");
        if (TextUtils.isEmpty(content)) {
            Logger.d(TAG, "broadcastFromOffset() mReadContent is null or empty, return");
            return;
        }
        if (readOffset < 0 || readOffset >= content.length()) {
            Logger.d(TAG, "broadcastFromOffset() mReadOffset is out of bounds, return");
            return;
        }
        String mediumText = content.substring(readOffset);
        Logger.d(TAG, "broadcastFromOffset() content = " + mediumText);
        SpeechRequest request = new SpeechRequest();
        request.setText(mediumText);
        request.setSpeed(BroadcastConfigHelper.getSpeed());

        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (OfflineManager.isOfflineSpeaker(speaker)) {
            request.setSourceType("local");
        }

        request.setSpeakerName(speaker.getName());
        request.setEngine(speaker.getEngine());
        request.setVolume(speaker.getVolume());

        // Records a statistics operation event carrying the speaker key.
        HashMap<String, String> map = new HashMap<>();
        map.put("d_speaker", OfflineManager.getSpeakerKey(speaker));
        DataStatisticsHelper.recordOpEvent("FT06011", map);

        notifyBegin = true;
        speechEngine.speak(request);
    }

    /**
     * Does nothing when no player exists. Otherwise it resets and releases the player and nulls
     * the field, so getMediaPlayer builds a new one.
     */
    private void stopMediaPlayer() {
        if(null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sequential next is currentIndex + 1, which jumpTo ignores past the end. Random mode, which
     * is not used for online readables, picks any index uniformly, including the current one.
     */
    public final void next() {
        if (Logger.isDebug()) {
            Logger.d(TAG, "next()");
        }
        int index = currentIndex + 1;
        if (!(currentReadable instanceof OnlineReadable) && BroadcastModeManager.getInstance().getMode() == BroadcastMode.RANDOM
                && !readables.isEmpty()) {
            Random random = new Random();
            // With an empty list the index stays out of range, and jumpTo ignores it.
            index = random.nextInt(readables.size());
        }
        jumpTo(index);
    }

    /**
     * Sequentially, currentIndex 0 gives -1, which jumpTo ignores. Random mode picks the same way
     * as next.
     */
    public final void prev() {
        if (Logger.isDebug()) {
            Logger.d(TAG, "prev()");
        }
        int index = currentIndex - 1;
        if (!(currentReadable instanceof OnlineReadable) && BroadcastModeManager.getInstance().getMode() == BroadcastMode.RANDOM
                && !readables.isEmpty()) {
            Random random = new Random();
            index = random.nextInt(readables.size());
        }
        jumpTo(index);
    }

    /**
     * Clears the pending jump target, removes both post-finish tasks from the main handler and
     * stops any notice sound, so an automatic advance cannot override a manual action.
     */
    void cancelDelayedRunnables() {
        if (Logger.isDebug()) {
            Logger.d(TAG, "removeDelayJumpRunnable() remove delay jump runnable");
        }
        jumpIndex = 0;
        ThreadManager.getMainHandler().removeCallbacks(delayedJumpRunnable);
        ThreadManager.getMainHandler().removeCallbacks(delayedNextRunnable);
        NoticeSoundManager.getInstance().stop();
    }

    /**
     * LOADING only shows a message. Any other state than READY, such as failed or no network, is
     * retried by forcing idle false and playing true before jumpTo(currentIndex), which then
     * starts playback. From idle or pending it starts a fresh broadcast when allowed, or else
     * shows an error and sets networkPaused. Otherwise it toggles between pause and resume.
     */
    public final void togglePlayPause() {
        Logger.d(TAG, "handlePlayOrPause()");
        if (prepareState == DocumentType.LOADING) {
            Logger.d(TAG, "handlePlayOrPause() preparing content, ignore");
            viewController.showError("加载中");
            return;
        }

        if (prepareState != DocumentType.READY) {
            Logger.d(TAG, "handlePlayOrPause() prepare fail, retry it");
            idle = false;
            playing = true;
            jumpTo(currentIndex);
            return;
        }

        // 播放/暂停状态切换
        if (idle || pendingSynthesis) {
            if (NetworkUtils.isNetworkAvailable() || (!playingMedia && OfflineManager.isOfflineMode())) {
                tryBroadcastCurrentReadable();
            } else {
                viewController.showError("网络未连接");
                networkPaused = true;
            }
        } else {
            if (!isPlaying()) {
                resume();
            } else {
                pause();
            }
        }
    }

    @Override
    public final boolean isIdle() {
        return idle;
    }

    @Override
    public final boolean isPlaying() {
        return playing;
    }

    public final int getPrepareState() {
        return prepareState;
    }

    public final String getCurrentReadableName() {
        return currentReadable == null ? null : currentReadable.getTitle();
    }

    /**
     * Pauses whichever source is active: the media player for both media and the introduction,
     * otherwise the engine. playing itself is not changed here.
     */
    public final void pause() {
        Logger.d(TAG, "pause()");
        if (idle || !isPlaying()) {
            Logger.d(TAG, "pause() (mIsIdle || !mIsPlaying) is true, return");
            return;
        }
        if (playingMedia) {
            getMediaPlayer().pause();
        } else if (playingIntroduction) {
            getMediaPlayer().pause();
        } else {
            speechEngine.pause();
        }
    }

    public final void stop() {
        stop(false);
    }

    /**
     * With no view listeners left, the state is fully reset, the list is cleared when asked, the
     * session is released and broadcastType is dropped. With listeners, the current readable is
     * kept and the view is shown stopped with an empty highlight, so clearList has no effect. Both
     * paths abandon audio focus and stop background music.
     */
    public final void stop(boolean clearList) {
        Logger.d(TAG, "stop()");
        if (viewController.hasNoListeners()) {
            Logger.d(TAG, "finish()");

            // 停止播报
            resetState(true, clearList);
            speechEngine.stop();
            broadcastType = null;
            // 停止播放媒体文件
            stopMediaPlayer();

            if (clearList) {
                readables.clear();
            }
            cancelDelayedRunnables();
            cancelContentRunnable();
            if (broadcastSession != null) {
                broadcastSession.release();
                broadcastSession = null;
            }
            // 界面恢复为无播报信息的状态
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastStopEvent());
        } else {
            // 停止播报
            speechEngine.stop();

            // 停止播放媒体文件
            stopMediaPlayer();

            resetState(true, false);
            cancelDelayedRunnables();
            cancelContentRunnable();
            // 界面恢复为无播报信息的状态
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastStopEvent());
            viewController.setPlaying(false);
            viewController.setRange(0, 0);
            viewController.setDocumentType(prepareState);
        }

        // 释放音频焦点
        mediaControl.abandonFocus();

        //背景音乐停止
        getBgMusicPlayer().stop();
    }

    /**
     * 恢复播放
     */
    public final void resume() {
        // Only a paused, non-idle session resumes. Focus is requested before the source restarts,
        // and background music resumes with it.
        if (!idle && !isPlaying()) {
            mediaControl.requestFocus();

            if (playingMedia) {
                getMediaPlayer().resume();
            } else {
                if (playingIntroduction) {
                    getMediaPlayer().resume();
                } else {
                    speechEngine.resume();
                }
            }
            //背景音乐恢复播放
            getBgMusicPlayer().resume();
        }
    }

    @Override
    public final void playOrResume() {
        // When synthesis is pending, for instance after an error, a speaker or mode change or a
        // track change while paused, a fresh broadcast starts instead of a resume.
        if (!isPendingSynthesis()) {
            resume();
        } else {
            tryBroadcastCurrentReadable();
        }
    }

    @Override
    public final void onPauseRequest() {
        pause();
    }

    public final boolean hasNext() {
        // True only when another item follows. With 4 items, indexes 0 to 2 return true and 3
        // returns false; a negative index from indexOf also returns false.
        if (currentIndex < 0 || currentIndex >= readables.size() - 1) {
            return false;
        }
        return true;
    }

    private void startBroadcastService() {
        // Called on every begin and resume; repeated startService calls go to the running service
        // rather than creating another one.
        context.startService(new Intent(context, ReadService.class));
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setIntroduction(Readable introduction) {
        this.introduction = introduction;
    }

    public final Readable getIntroduction() {
        return introduction;
    }

    /**
     * Starts at once and counts as coming from favorites or history, which also updates the
     * playlist cache.
     */
    public final void broadcast(List<Readable> playList, int position, DocumentSource type) {
        broadcast(playList, position, type, true, true);
    }

    /**
     * 播报
     *
     * @param playList     list
     * @param position     position
     * @param type         type
     * @param broadcastNow 是否立即开始播报
     */
    public final void broadcast(List<Readable> playList, int position, DocumentSource type,
                                boolean broadcastNow, boolean fromFavOrHis) {
        if (Logger.isDebug()) {
            Logger.d(TAG, "broadcast() playList = " + playList + ", index = " + position + ", type = " + type);
        }
        // 记录播报活跃统计
        if (fromFavOrHis) {
            // Calls from favorites or history always count as activity; other calls count only
            // when statistics are enabled.
            DataStatisticsHelper.recordActive(StatisticsScene.broacast);
        } else if (DataStatisticsHelper.isStatsEnabled()) {
            DataStatisticsHelper.recordActive(StatisticsScene.broacast);
        }

        // Null or empty lists and out-of-range positions return before any playback state changes.
        if (playList == null || playList.isEmpty()) {
            if (Logger.isDebug()) {
                Logger.d(TAG, "broadcast() play list is null or empty");
            }
            return;
        }
        if (position < 0 || position > playList.size() - 1) {
            if (Logger.isDebug()) {
                Logger.d(TAG, "broadcast() index out of bounds, ignore");
            }
            return;
        }

        this.broadcastType = type;
        // 覆盖readables
        readables.clear();
        // The elements are copied into readables, so later changes to playList itself do not reach
        // the playlist.
        readables.addAll(playList);
        // 整栏播报时保留片头
        if (broadcastType != DocumentSource.COLUMN_ALL) {
            clearIntroduction();
        }

        if (broadcastType == DocumentSource.COLUMN_ALL || broadcastType == DocumentSource.FEED_ARTICLE_ALL
                || broadcastType == DocumentSource.ARTICLE_DOC_ALL
                || broadcastType == DocumentSource.HOT_EXPRESS_ALL
                || broadcastType == DocumentSource.HOT_EXPRESS_CURRENT_DAY) {
            // For these whole-column and whole-feed sources the item is marked pending, so a
            // matching current readable below is restarted rather than merely resumed.
            pendingSynthesis = true;
        }

        // Each broadcast gets a new session, and the old one is released first.
        if (null != broadcastSession) {
            broadcastSession.release();
        }
        broadcastSession = new BroadcastSession();

        // 更新播放列表状态
        if (fromFavOrHis) {
            PlayListCacheManager.getInstance().handlePlayListChanged(readables, broadcastType);
            PlayListCacheManager.getInstance().handleReadableChanged(position);
        }
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new PlayListChangedEvent());

        Readable readable = readables.get(position);
        Logger.d(TAG, "broadcast() readable = " + readable + ", broadcastNow = " + broadcastNow);
        if (readable != null) {
            boolean resumed = false;
            // Re-broadcasting the current readable keeps its position. The new object replaces the
            // old one, and a paused, non-idle session resumes instead of restarting.
            if (readable.equals(currentReadable) && !isPendingSynthesis()) {
                // 替换成最新的那一个Readable
                currentReadable = readable;
                currentIndex = readables.indexOf(currentReadable);

                if(!idle) {
                    if (!isPlaying()) {
                        resume();
                    }
                    resumed = true;
                }
            }

            if (!resumed) {
                // 取消延迟任务
                cancelDelayedRunnables();
                cancelContentRunnable();
                // 开始准备播音源文件
                resolveAsCurrentReadable(readable);
                // Without broadcastNow the item is shown as paused and marked pending, so the next
                // play synthesizes it.
                if (broadcastNow) {
                    tryBroadcastCurrentReadable();
                } else {
                    idle = false;
                    playing = false;
                    pendingSynthesis = true; // delay
                }
            }
        }
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadableChangedEvent());
    }

    /**
     * 向播放列表中添加新文章
     */
    public final void appendReadables(List<Readable> readableList) {
        Logger.d(TAG, "appendReadableList() readableList = " + readableList);
        if (CollectionUtils.isEmpty(readableList)) {
            Logger.d(TAG, "appendReadableList() readableList is empty");
            return;
        }
        // After appending, the index is looked up again with indexOf, which returns the first
        // equal element.
        readables.addAll(readableList);
        if (currentReadable != null) {
            currentIndex = readables.indexOf(currentReadable);
        }

        // 更新播放列表状态
        PlayListCacheManager.getInstance().handlePlayListChanged(readables, broadcastType);
        PlayListCacheManager.getInstance().handleReadableChanged(currentIndex);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new PlayListChangedEvent());
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new ReadableChangedEvent());

        // The next button may become enabled now that more items follow.
        updateNavigationState();
    }

    /**
     * Decide which readable as the current readable to be broadcasted
     */
    private void resolveAsCurrentReadable(Readable readable) {
        // Stops any active output, clears per-readable state and makes the readable current. A
        // non-empty read URL selects media. Otherwise, available text is loaded and its start
        // restored from the saved percent, while unavailable text is marked LOADING or NO_NETWORK
        // until handleContentPrepared receives the result.
        Logger.d(TAG, "resolveAsCurrentReadable() readable = " + readable);
        if (readable == null) {
            Logger.d(TAG, "resolveAsCurrentReadable() readable is null, return");
            return;
        }
        // 停止之前的播放
        if (!idle) {
            speechEngine.stop();
            stopMediaPlayer();
        }
        // 重置状态
        resetState(false, true);

        // 保存文章信息
        currentReadable = readable;
        // 记录下当前播报索引
        currentIndex = readables.indexOf(currentReadable);
        // 更新发音人信息
        currentSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();

        // A non-empty read URL is what makes an item media; the view then hides the text-only
        // controls.
        playingMedia = !TextUtils.isEmpty(currentReadable.getReadUrl());
        viewController.setVisible(!playingMedia);
        viewController.setCompleted(!playingMedia);
        viewController.setFavorite(!playingMedia);
        viewController.setTitle(currentReadable.getTitle());
        viewController.setSubtitle(currentReadable.getSubtitle());

        // 恢复为默认速度
        viewController.setSpeedLevel(0);

        // 记录选中的文章
        if(!(readable instanceof  OnlineReadable) && !playingMedia) {
            PlayListItem dataItem = readable.getDataItem();
            if (null != dataItem) {
                ReadStatRecorder.getInstance().onReadableSelected(dataItem);
            }
        }

        if (playingMedia) {
            prepareState = DocumentType.READY;
            double readPercent = currentReadable.getReadPercent();
            // A fully played media item is reset to its start.
            if (readPercent == 1.0) {
                dispatchReadProgress(0, 1);
            }
        } else {
            if (currentReadable.isAvailable()) {
                prepareState = DocumentType.READY;
                content = currentReadable.getContent();
                if (TextUtils.isEmpty(content)) {
                    emptyContentCount++;
                    // 跳过无内容文章
                    if (emptyContentCount < 5 && hasNext()) {
                        next();
                        viewController.showError("文本为空，已自动切换到下一篇");
                        return;
                    } else {
                        content = "";
                    }
                } else {
                    emptyContentCount = 0;
                }
                contentLength = content.length();
                viewController.setIndexEnabled(contentLength, true);
                // 恢复上次播放进度
                double readPercent = currentReadable.getReadPercent();
                // A fully read article restarts, because percent 1.0 becomes 0. For example,
                // percent 0.4 of 250 characters gives a start of 100.
                if (readPercent == 1.0) {
                    readPercent = 0;
                }
                int startPos = (int) Math.round(readPercent * contentLength);
                dispatchReadProgress(startPos, contentLength);
                viewController.setContent(content);
            } else {
                // 给页面提醒
                EventBusManager.getBus(EventBusType.DOCUMENT).post(new ContentPreparingEvent());
                viewController.setContent(null);
                boolean hasNetwork = NetworkUtils.isNetworkAvailable();
                if (hasNetwork) {
                    prepareState = DocumentType.LOADING;
                } else {
                    prepareState = DocumentType.NO_NETWORK;
                }
            }
        }

        viewController.setDocumentType(prepareState);

        // update media buttons
        updateNavigationState();

        currentReadable.clearCache();
    }

    final void markPendingSynthesis() {
        pendingSynthesis = true;
    }

    final boolean isPendingSynthesis() {
        return pendingSynthesis;
    }

    /**
     * 播报当前可播放对象：片头、媒体文件或TTS合成文本
     */
    final void tryBroadcastCurrentReadable() {
        // Plays the introduction if one is set, else the media, else the text. Media always needs
        // the network, while text needs it unless offline mode is on; without either, it pauses
        // and marks pending. Text that is not yet available only sets idle false and playing true,
        // so handleContentPrepared starts it later.
        Logger.d(TAG, "tryBroadcastCurrentReadable()");
        // 更新发音人信息
        currentSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (currentReadable == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable() && (playingMedia || !OfflineManager.isOfflineMode())) {
            // 无网络且不能离线播报，暂停
            pause();
            handlePause(false, null);
            pendingSynthesis = true;
            return;
        }

        // 背景音乐未开启，则开启
        if (BackgroundMusicManager.getInstance().isMusicEnabled() && !getBgMusicPlayer().isPlaying()) {
            playBgMusic();
        }

        if (introduction != null) {
            // 播放片头
            Logger.d(TAG, "tryBroadcastCurrentReadable() has introduction, play it");
            playingIntroduction = true;
            // The introduction takes precedence over the readable and is played through the shared
            // media player.
            if (!TextUtils.isEmpty(introduction.getReadUrl())) {
                Uri uri = Uri.parse(introduction.getReadUrl());
                MediaSource source = new MediaSource(uri);
                getMediaPlayer().play(source);
            }
        } else if (playingMedia) {// 判断是媒体文件还是文本文件
            Logger.d(TAG, "tryBroadcastCurrentReadable() play media readable");
            // Uri.EMPTY is used when the URL is empty, so a MediaSource is always built.
            Uri uri = Uri.EMPTY;
            if (!TextUtils.isEmpty(currentReadable.getReadUrl())) {
                uri = Uri.parse(currentReadable.getReadUrl());
            }

            MediaSource source = new MediaSource(uri);
            double readPercent = currentReadable.getReadPercent();
            if(readPercent == 1.0 ) {
                dispatchReadProgress(0, 1);
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("d_playmode", "" + BroadcastModeManager.getInstance().getMode().ordinal());
            DataStatisticsHelper.recordOpEvent("FT06015", map);
            getMediaPlayer().play(source);
        } else {
            Logger.d(TAG, "tryBroadcastCurrentReadable() synthesize text readable");
            if (!currentReadable.isAvailable()) {
                Logger.d(TAG, "tryBroadcastCurrentReadable() readable content not prepared, wait");

                idle = false;
                playing = true;
            } else {
                if (!(currentReadable instanceof  OnlineReadable)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("d_playmode", "" + BroadcastModeManager.getInstance().getMode().ordinal());
                    DataStatisticsHelper.recordOpEvent("FT06015", map);
                }

                // 断点续播
                double startPercent = currentReadable.getReadPercent();
                // Text that was read to the end restarts from 0, and the view is reset first.
                if (startPercent == 1.0) {
                    dispatchReadProgress(0, contentLength);
                    startPercent = 0.0;
                }
                Logger.d(TAG, "tryBroadcastCurrentReadable() read from percent " + startPercent);
                // TTS合成优先级：标题->正文
                boolean needRealVoice = false;
                // Items whose play-list entry comes from a local source skip the title.
                if (currentReadable instanceof CommonReadable) {
                    PlayListItem dataItem = ((CommonReadable) currentReadable).getPlayListItem();
                    if (dataItem != null) {
                        needRealVoice = SourceTypeUtils.isLocalSource(dataItem.getSource());
                    }
                }
                // The title is sent as a separate request. When it ends, handleFinish sees
                // readingTitle and posts delayedContentRunnable.
                if (!(currentReadable instanceof OnlineReadable) && !needRealVoice
                        && startPercent == 0.0
                        && !titleFinished) {
                    Logger.d(TAG, "tryBroadcastCurrentReadable() need read title, read title now");
                    // 从头开始、标题未读过、非在线文章且非本地来源时，先合成标题
                    readingTitle = true;
                    String readTitle = currentReadable.getTitle();
                    SpeechRequest request = new SpeechRequest();
                    request.setText(readTitle);
                    request.setSpeed(BroadcastConfigHelper.getSpeed());

                    SpeakerInfo curSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
                    if (OfflineManager.isOfflineSpeaker(curSpeaker)) {
                        request.setSourceType("local");
                    }
                    request.setSpeakerName(curSpeaker.getName());
                    request.setEngine(curSpeaker.getEngine());
                    request.setVolume(curSpeaker.getVolume());

                    notifyBegin = true;
                    speechEngine.speak(request);
                } else {
                    Logger.d(TAG, "tryBroadcastCurrentReadable() don't need read title, read content now");
                    // For example, contentLength 800 with percent 0.25 starts at character 200.
                    readOffset = (int) Math.round(contentLength * startPercent);
                    broadcastFromOffset();
                }
            }
        }
    }


    // --------------------------------------------------------
    // ---------------------播报控制---------------------------
    // --------------------------------------------------------

    public final void updateView(SpeechListener listener) {
        // Adds the listener and replays the whole current state into the view, so a newly attached
        // screen matches playback. A null listener is ignored.
        if (listener != null) {
            viewController.addListener(listener);
            if (null != currentReadable) {
                viewController.setTitle(currentReadable.getTitle());
                viewController.setSubtitle(currentReadable.getSubtitle());
                viewController.setContent(content);
                viewController.setRange(highlightStart, highlightEnd);
            }
            // 更新索引
            viewController.setIndexEnabled(contentLength, !playingMedia);
            viewController.setRangeEnabled(readPosition, contentLength, !playingMedia);

            viewController.setSpeedLevel(ttsOffset);
            viewController.setVisible(!playingMedia);
            viewController.setCompleted(!playingMedia);
            viewController.setFavorite(!playingMedia);
            // 更新播放/暂停键的状态
            if (!idle && isPlaying()) {
                viewController.setPlaying(true);
            } else {
                viewController.setPlaying(false);
            }
            viewController.setDocumentType(prepareState);
            updateNavigationState();
        }
    }

    public final void removeViewListener(SpeechListener listener) {
        viewController.removeListener(listener);
    }

    public final Readable getCurrentReadable() {
        return currentReadable;
    }

    public final DocumentSource getBroadcastType() {
        return broadcastType;
    }

    @Override
    public final void onBegin() {
        Logger.d(TAG, "onBegin()");

        // Marks playback as active and clears pendingSynthesis now that output has begun. It then
        // registers headset control, starts the service and takes audio focus. BroadcastBeginEvent
        // is skipped once when notifyBegin was false.
        idle = false;
        playing = true;
        // 将合成重置
        pendingSynthesis = false;
        viewController.setPlaying(true);

        HeadsetControlManager.getInstance(context).register();
        startBroadcastService();

        mediaControl.requestFocus();

        if(notifyBegin) {
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastBeginEvent());
        } else {
            notifyBegin = true;
        }
    }

    @Override
    public final void onResume() {
        Logger.d(TAG, "onResume()");
        // Unlike onBegin, this does not request audio focus; resume already requested it before
        // restarting the source.
        playing = true;
        viewController.setPlaying(true);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastResumeEvent());
        HeadsetControlManager.getInstance(context).register();
        startBroadcastService();
    }

    @Override
    public final void onStop() {
        // A stop reported by the engine is handled as a non-interrupted pause, and idle is left
        // unchanged.
        handlePause(false, null);
    }

    /**
     * Records the pause in playing, in the view and in a BroadcastPauseEvent carrying the reason
     * and the interrupted flag. A pause during the title sets titleFinished false and
     * pendingSynthesis, so the next play reads the title again. Background music pauses too.
     */
    private void handlePause(boolean interrupted, String message) {
        Logger.d(TAG, "onPause()");
        playing = false;
        viewController.setPlaying(false);
        BroadcastPauseEvent event = new BroadcastPauseEvent();
        event.setReason(message);
        event.setInterrupted(interrupted);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(event);

        // 如果在阅读标题的时候被暂停，则重置
        if (readingTitle) {
            Logger.d(TAG, "onPause() read title interrupted");
            titleFinished = false;
            pendingSynthesis = true;
        }
        // 背景音乐暂停
        getBgMusicPlayer().pause();
    }

    // 取消准备播放语音的线程任务
    private void cancelContentRunnable() {
        ThreadManager.getMainHandler().removeCallbacks(delayedContentRunnable);
    }

    // 播放完成
    @Override
    public final void handleFinish() {
        // Runs when the engine finishes, and from jumpToPos at the end of the text. After the
        // title it waits DELAY_FETCH_CONTENT ms before the body, but only if still playing. After
        // the body it moves progress to the end, then stops for auto-pause or schedules the next
        // item by mode; online readables always use ORDER.
        Logger.d(TAG, "handleFinish() synthesize finish");
        if (readingTitle) {
            Logger.d(TAG, "handleFinish() title synthesize finish");
            // 合成标题完毕，开始播放内容
            readingTitle = false;
            titleFinished = true;
            resetProgressCounters();
            if (playing) {
                Logger.d(TAG, "handleFinish() delay to play content");
                ThreadManager.getMainHandler().postDelayed(delayedContentRunnable, DELAY_FETCH_CONTENT);
            } else {
                Logger.d(TAG, "handleFinish() title play finished and mIsPlaying = false, don't delay to play content");
            }
        } else {
            // 文章合成完毕，进度置为末尾
            titleFinished = false;
            dispatchReadProgress(contentLength, contentLength);
            EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastFinishEvent());
            if (AutoPauseManager.getInstance().isPauseAfterCurrent()) {
                Logger.d(TAG, "pauseAfterPlayCurrentArticle() autoPause after current article");
                // stop runs before the auto-pause flag is cleared and AutoPauseEvent is posted.
                stop(false);
                AutoPauseManager.getInstance().clearPauseAfterCurrent();
                EventBusManager.getBus(EventBusType.AUTO_PAUSE)
                        .post(new AutoPauseEvent());
            } else {
                // 根据之前设置的播报模式，来做不同的事情
                BroadcastMode mode = BroadcastModeManager.getInstance().getMode();
                if (currentReadable instanceof OnlineReadable) {
                    // 在线文章只能顺序播放
                    mode = BroadcastMode.ORDER;
                }

                switch (mode) {
                    case ORDER:
                        int nextIndex = currentIndex + 1;
                        // For example, with 3 items and currentIndex 1, index 2 is scheduled; at
                        // currentIndex 2, nextIndex 3 ends the broadcast with a message.
                        if (nextIndex < readables.size()) {
                            if (Logger.isDebug()) {
                                Logger.d(TAG, "handleParaBroadcastFinish() has next unfinished readable, index = " + nextIndex + ", jump to it");
                            }
                            jumpIndex = nextIndex;
                            // The two tasks run at 500 ms and 4000 ms; a manual jump before then
                            // cancels both through cancelDelayedRunnables.
                            ThreadManager.getMainHandler().postDelayed(delayedJumpRunnable, 500);
                            ThreadManager.getMainHandler().postDelayed(delayedNextRunnable, 4000);
                        } else {
                            if (Logger.isDebug()) {
                                Logger.d(TAG, "handleParaBroadcastFinish() has no unfinished readable, broadcast finished");
                            }
                            String title = "播报完毕";
                            viewController.showError(title);
                            stop(false);
                        }
                        break;
                    case SINGE_RECYCLE:
                        // Single-repeat mode schedules the same index again.
                        jumpIndex = currentIndex;
                        ThreadManager.getMainHandler().postDelayed(delayedJumpRunnable, 500);
                        ThreadManager.getMainHandler().postDelayed(delayedNextRunnable, 4000);
                        break;
                    case RANDOM:
                        Random random = new Random();
                        // Random mode may pick the current index again.
                        jumpIndex = random.nextInt(readables.size());
                        ThreadManager.getMainHandler().postDelayed(delayedJumpRunnable, 500);
                        ThreadManager.getMainHandler().postDelayed(delayedNextRunnable, 4000);
                        break;
                }
            }

        }
    }

    @Override
    public final void onInterrupt() {
        Logger.d(TAG, "onInterrupt()");
        // Same as a pause, but the event is flagged as interrupted.
        handlePause(true, null);
    }

    @Override
    public final void onError(String message, int errorCode) {
        // Retries at most once per highlight position while online. The first error at a new
        // highlightStart resets the count and retries, while a second error at the same position,
        // or any error offline, shows the message and clears the counters. Example: errors at 120
        // then 120 retry once and then report; errors at 120 then 300 retry both times.
        Logger.d(TAG, "onError() msg = " + message + ", errorCode = " + errorCode);
        // 设为重新合成
        pendingSynthesis = true;
        handlePause(false, String.valueOf(errorCode));
        boolean retryException = false;
        if (NetworkUtils.isNetworkAvailable()) {
            if (lastRetryPos != highlightStart) {
                retryException = true;
                retryCount = 0;
            } else {
                if (retryCount > 0) {
                    retryException = false;
                } else {
                    retryException = true;
                }
            }
        } else {
            retryException = false;
        }
        Logger.d(TAG, "onError() canRetry = " + retryException
                + ", mRetryCount = " + retryCount
                + ", mLastRetryPos = " + lastRetryPos
                + ", mHighlightLastPos = " + highlightStart);
        if (retryException) {
            lastRetryPos = highlightStart;
            retryCount++;
            tryBroadcastCurrentReadable();
        } else {
            resetProgressCounters();
            viewController.showError(message);
        }
    }

    /**
     * True from an automatic retry until the counters are next reset.
     */
    public final boolean hasRetried() {
        return retryCount > 0;
    }

    @Override
    public final void onProgress(int start, int end) {
        // Engine positions are relative to the substring sent, so readOffset is added; readOffset
        // 200 with a range of 5 to 12 highlights 205 to 212. Title progress is ignored because the
        // title is not part of content.
        Logger.d(TAG, "onProgress() startPos = " + start + ", endPos = " + end);

        if (readingTitle) {
            Logger.d(TAG, "onProgress() playing title, ignore progress");
        } else {
            // 合成进度是相对于本次合成段落的，需要加上readOffset
            int startPos = readOffset + start;
            int endPos = readOffset + end;
            viewController.setRange(startPos, endPos);
            dispatchReadProgress(startPos, contentLength);
            // record
            highlightStart = startPos;
            highlightEnd = endPos;
        }
    }

    @Override
    public final void onCodeReceived(String code) {
        if ("000000".equals(code) || -1024 == Integer.valueOf(code)) {
            // 忽略这两种返回码
            return;
        }
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new BroadcastCodeEvent(code));
    }

    public final boolean isBgMusicPlaying() {
        return getBgMusicPlayer().isPlaying();
    }

    /**
     * Local music is opened from the app assets by its path, and remote music is played by path;
     * an empty remote path stops the player. An IOException while opening the asset leaves the
     * music silent.
     */
    private void playBgMusic() {
        try {
            MusicInfo musicInfo = BackgroundMusicManager.getInstance().getSelectedMusic();
            if (musicInfo != null) {
                if (musicInfo.isLocal()) {
                    AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(musicInfo.getPath());
                    getBgMusicPlayer().play(assetFileDescriptor);
                } else {
                    String bgMusicPath = musicInfo.getPath();
                    Logger.d(TAG, "playBackgroundMusicData() bgMusicPath = " + bgMusicPath);
                    if (!StringUtils.isEmpty(bgMusicPath)) {
                        getBgMusicPlayer().play(musicInfo.getPath());
                    } else {
                        getBgMusicPlayer().stop();
                    }
                }
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    final void updateBgMusicVolume() {
        // The same volume is applied to the left and right channels.
        float musicVolume = BackgroundMusicManager.getInstance().getMusicVolume();
        Logger.d(TAG, "updataBgMusicVolume() | volume = " + musicVolume);
        getBgMusicPlayer().setVolume(musicVolume, musicVolume);
    }

}
