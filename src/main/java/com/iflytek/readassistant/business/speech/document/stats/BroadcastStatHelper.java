/*
 * Measures each continuous stretch of document playback and records it as an FT06019 event plus a
 * user broadcast action. startStat opens a stretch by capturing the start time, speed, background
 * music, speaker, read type and article id. Begin, pause, stop and finish events close an open
 * stretch at the current time, and resume opens a new one. A begin event also records FT11004 for
 * the readable and opens a stretch, unless the controller has an introduction, in which case the
 * state is only cleared. Because pause closes a stretch and resume opens another, an article that
 * is paused once and resumed yields two FT06019 records.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.reporting.ReportHelper;
import com.iflytek.readassistant.business.speech.document.BroadcastConfigHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.business.speech.document.event.BroadcastBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStopEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastResumeEvent;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

public class BroadcastStatHelper {

    private final static String TAG = "BroadcastStatHelper";

    /**
     * Wall-clock time of startStat; zero after reset, and a stretch is closed only when this is
     * positive and statStarted is set.
     */
    private long startTime;
    /**
     * Set only for server-sourced common readables whose metadata carries an ArticleInfo; null
     * otherwise.
     */
    private String articleId;
    /**
     * Type code sent as d_type: 4 for online readables, the source's code for common readables, 0
     * after reset and for other readables.
     */
    private String readType;
    // 发音人
    private SpeakerInfo speaker;
    // 当前合成速度
    private int speed;
    // 开始统计
    private boolean statStarted = false;
    /**
     * Chosen music id at the start of the stretch; it goes into the extras even when null.
     */
    private String backgroundMusic = null;

    private static volatile BroadcastStatHelper instance;

    /**
     * Subscribes on construction, so stretches are measured only after getInstance has run once.
     */
    private BroadcastStatHelper() {
        EventBusManager.register(this, EventBusType.DOCUMENT_READ);
    }

    public static BroadcastStatHelper getInstance() {
        if (null == instance) {
            synchronized (BroadcastStatHelper.class) {
                if (null == instance) {
                    instance = new BroadcastStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * All field access in this class comes from this handler, since reset and startStat are only
     * called from here.
     */
    public void onEventMainThread(EventBaseParam paramEvent) {
        if (paramEvent instanceof BroadcastBeginEvent) {
            Logger.debug(TAG, "handleSessionBegin()");

            // 如果之前未完成，则完成。
            if (statStarted && startTime > 0) {
                // A begin while a stretch is still open closes it as successful, for example when
                // a new article starts with no stop in between: start 1000 and begin at 61000 give
                // d_starttime 1000 and d_endtime 61000.
                long endTime = System.currentTimeMillis();

                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("d_starttime", "" + startTime);
                extra.put("d_endtime", String.valueOf(endTime));
                extra.put("d_type", "" + readType);
                String speakerKey = null;
                String speakerId = null;
                if (null != speaker) {
                    speakerKey = OfflineManager.getSpeakerKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                // May be null when there is no current speaker or when startStat cleared it for
                // type "3".
                extra.put("d_speaker", speakerKey);
                // 状态必然为success
                extra.put("d_status", "success");
                // 错误码必然为000000
                extra.put("d_errorcode", "000000");
                extra.put("d_speed", "" + speed);
                extra.put("d_background_music", backgroundMusic);

                DataStatisticsHelper.recordOpEvent("FT06019", extra);
                Logger.debug(TAG, "handleSessionBegin() record broadcast info, extra = " + extra);

                // The same start and end times go to UserActionManager together with the article
                // id and the speaker id, which the FT06019 extras leave out.
                UserActionManager.getInstance().recordBroadcastAction(articleId, readType,
                        speakerId, speakerKey, "" + startTime, String.valueOf(endTime));
            }

            // 没有开场白时，读文档需要统计
            if (null == DocumentBroadcastControllerImpl.getInstance().getIntroduction()) {
                // OnlineReadable logs FT11004 with type 4 and only the title, while CommonReadable
                // goes through ReportHelper with its item bean and source; other readables log
                // nothing but still get a stretch.
                Readable readable = DocumentBroadcastControllerImpl.getInstance()
                        .getCurrentReadable();
                if (readable instanceof OnlineReadable) {
                    // 网络文章
                    DataStatisticsHelper.recordOpEvent("FT11004", EventExtraBuilder.create()
                            .setExtra("d_type", "4").setExtra("d_source", null)
                            .setExtra("d_article_id", null).setExtra("d_title",
                                    readable.getTitle()).setExtra("d_url", null).getExtraMap());
                } else if (readable instanceof CommonReadable) {
                    // 本地文章
                    CommonReadable _readable = (CommonReadable) readable;
                    ReportHelper.recordEvent("FT11004", ItemConverter
                                    .toItemBean(_readable.getPlayListItem().getMetaData()),
                            _readable.getPlayListItem().getSource());
                }

                // 开始统计播报时长等.
                startStat();
            } else {
                // With an introduction the state is cleared but no stretch is opened, so playback
                // goes untimed until the next begin or resume.
                reset();
            }
        } else if (paramEvent instanceof BroadcastPauseEvent) {
            // Unlike the other closing events, pause decides the reported status from the event.
            BroadcastPauseEvent event = (BroadcastPauseEvent) paramEvent;
            Logger.debug(TAG, "handleSessionPause()");

            if (statStarted && startTime > 0) {
                long endTime = System.currentTimeMillis();

                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("d_starttime", "" + startTime);
                extra.put("d_endtime", String.valueOf(endTime));
                extra.put("d_type", "" + readType);
                String speakerKey = null;
                String speakerId = null;
                if (null != speaker) {
                    speakerKey = OfflineManager.getSpeakerKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                extra.put("d_speaker", speakerKey);

                // 当前合成速度
                extra.put("d_speed", "" + speed);
                extra.put("d_background_music", backgroundMusic);

                // Status is error only when the event is unsuccessful and carries a non-empty
                // error code; isSuccess false with an empty code still reports success and 000000.
                if (event.isSuccess()) {
                    extra.put("d_status", "success");
                    extra.put("d_errorcode", "000000");
                } else {
                    // 状态需要设置
                    if (!TextUtils.isEmpty(event.getErrorCode())) {
                        extra.put("d_status", "error");
                        extra.put("d_errorcode", event.getErrorCode());
                    } else {
                        extra.put("d_status", "success");
                        extra.put("d_errorcode", "000000");
                    }
                }

                DataStatisticsHelper.recordOpEvent("FT06019", extra);
                Logger.debug(TAG, "handleSessionPause() record broadcast info, extra = " + extra);

                UserActionManager.getInstance().recordBroadcastAction(articleId, readType,
                        speakerId, speakerKey, "" + startTime, String.valueOf(endTime));
            }

            // 重置状态。
            reset();
        } else if (paramEvent instanceof BroadcastStopEvent || paramEvent instanceof BroadcastFinishEvent) {
            // 完成播报，完成统计操作
            Logger.debug(TAG, "handleSessionComplete()");

            // Stop and finish close the stretch the same way, always as success.
            if (statStarted && startTime > 0) {
                long endTime = System.currentTimeMillis();

                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("d_starttime", "" + startTime);
                extra.put("d_endtime", String.valueOf(endTime));
                extra.put("d_type", "" + readType);
                String speakerKey = null;
                String speakerId = null;
                if (null != speaker) {
                    speakerKey = OfflineManager.getSpeakerKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                extra.put("d_speaker", speakerKey);
                // 状态必然为success
                extra.put("d_status", "success");
                // 错误码必然为000000
                extra.put("d_errorcode", "000000");
                extra.put("d_speed", "" + speed);
                extra.put("d_background_music", backgroundMusic);

                DataStatisticsHelper.recordOpEvent("FT06019", extra);
                Logger.debug(TAG, "handleSessionComplete() record broadcast info, extra = " + extra);

                UserActionManager.getInstance().recordBroadcastAction(articleId, readType,
                        speakerId, speakerKey, "" + startTime, String.valueOf(endTime));
            }

            // 重置状态。
            reset();
        } else if (paramEvent instanceof BroadcastResumeEvent) {
            Logger.debug(TAG, "handleSessionResume()");

            // Resume opens a fresh stretch; startStat resets first, so a stretch that is still
            // open is dropped without a record.
            startStat();
        }
    }

    /**
     * Returns every field to its idle value; readType becomes "0", not null, so an unset type is
     * sent as 0.
     */
    private void reset() {
        statStarted = false;
        startTime = 0;
        articleId = null;
        readType = "0";
        speaker = null;
        speed = 0;
        backgroundMusic = null;
    }

    /**
     * Reset runs first so values from the previous readable never carry into the new stretch; the
     * settings are then snapshotted once, so changes to speed, music or speaker in the middle of a
     * stretch show only from the next startStat.
     */
    private void startStat() {
        Logger.debug(TAG, "startStat()");
        // 统一整合的地方，只要调用该方法，就都需要进行统计，不论Readable类型。
        reset();
        statStarted = true;

        startTime = System.currentTimeMillis();
        // 当前合成速度
        speed = BroadcastConfigHelper.getSpeed();
        // 当前背景音乐
        backgroundMusic = BackgroundMusicManager.getInstance().getChosenMusicId();
        speaker = SpeakerManager.getInstance().getCurrentSpeaker();

        Readable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (readable instanceof OnlineReadable) {
            // 网络文章
            readType = "4";
        } else if (readable instanceof CommonReadable) {
            // 本地文章
            CommonReadable _readable = (CommonReadable) readable;
            // The source's type code becomes d_type; code 3 also drops the speaker, so d_speaker
            // is null and no speaker id reaches UserActionManager.
            readType = SourceTypeUtils.toTypeCode(_readable.getPlayListItem().getSource());
            // 该类型不上传发音人
            if ("3".equals(readType)) {
                speaker = null;
            }

            // The article id is taken only for server sources; if extraction returns null it stays
            // null from the reset.
            if (SourceTypeUtils.isServerSource(_readable.getPlayListItem().getSource())) {
                ArticleInfo article = MetaDataUtils.extractArticleInfo(_readable.getPlayListItem()
                        .getMetaData());
                if (null != article) {
                    articleId = article.getArticleId();
                }
            }
        }
    }
}
