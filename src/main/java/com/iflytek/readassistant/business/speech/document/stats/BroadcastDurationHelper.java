/*
 * Turns document-playback events into per-article start, pause and finish calls on
 * RecommendStatisticsHelper. Begin and resume events both go to the begin handler, pause goes to
 * the pause handler, and stop and finish both go to the finish handler. Each handler first
 * resolves the article being played from the broadcast controller's current readable and does
 * nothing when that gives null, so only CommonReadable items are reported. The begin handler also
 * finishes the previously played article still held by RecommendStatisticsHelper when it differs
 * from the new one.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.event.BroadcastBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStopEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastResumeEvent;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播放时长的统计
 */
public class BroadcastDurationHelper {

    private static final String TAG = "BroadcastDurationHelper";

    /**
     * Lazily created, double-checked singleton; volatile so another thread never sees a partly
     * built instance.
     */
    private static volatile BroadcastDurationHelper instance;

    /**
     * Subscription happens only here, so no events arrive until getInstance has run once; the
     * handlers are static and keep no state in this object.
     */
    private BroadcastDurationHelper() {
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT_READ);
    }

    public static BroadcastDurationHelper getInstance() {
        if (null == instance) {
            synchronized (BroadcastDurationHelper.class) {
                if (null == instance) {
                    instance = new BroadcastDurationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Called by the event bus for DOCUMENT_READ events; event types not matched below are ignored.
     */
    public void onEventMainThread(EventBaseParam paramEvent) {
        if (paramEvent instanceof BroadcastBeginEvent) {

            // 播放开始
            Logger.debug(TAG, "ReadBeginEvent()");
            handleSessionBegin();

        } else if (paramEvent instanceof BroadcastPauseEvent) {

            // 播放暂停
            Logger.debug(TAG, "ReadPauseEvent()");
            handleSessionPause();

        } else if (paramEvent instanceof BroadcastStopEvent) {

            // 播放完成
            Logger.debug(TAG, "ReadCompleteEvent()");
            handleSessionFinish();
        } else if (paramEvent instanceof BroadcastFinishEvent) {

            // 播放结束
            Logger.debug(TAG, "ReadFinishEvent()");
            handleSessionFinish();
        } else if (paramEvent instanceof BroadcastResumeEvent) {

            // 播放从暂停恢复
            Logger.debug(TAG, "ReadResumeEvent()");
            handleSessionBegin();
        }
    }

    /**
     * 播放开始回调
     */
    private static void handleSessionBegin() {
        Logger.debug(TAG, "handleSessionBegin()");
        ArticleInfo article = getCurrentPlayArticleInfo();
        if (null == article) {
            Logger.debug(TAG, "handleSessionBegin() | currentPlayArticleInfo is null");
            return;
        }

        // The last article comes from RecommendStatisticsHelper, not from this class, so switching
        // from article A to article B sends finish for A before start for B. When the ids match,
        // as on resuming the same article, or the stored id is empty, only start is sent; a null
        // current id never equals a non-empty stored id, so the stored article is finished.
        ArticleInfo lastPlayArticle = RecommendStatisticsHelper.getInstance().getPlayArticle();
        if (lastPlayArticle != null && !StringUtils.isEmpty(lastPlayArticle.getArticleId())
                && !lastPlayArticle.getArticleId().equals(article.getArticleId())) {
            // 1、统计上一个文章的播放的结束埋点
            Logger.debug(TAG, "handleSessionBegin() | finishPlay");
            RecommendStatisticsHelper.getInstance().articlePlayFinish(lastPlayArticle);
        }

        // 2、统计当前文章的播放的开始埋点
        Logger.debug(TAG, "handleSessionBegin() | startPlay");
        // Start is sent even when the same article was already started, for example on every
        // resume after a pause.
        RecommendStatisticsHelper.getInstance().articlePlayStart(article); // 开始


    }

    /**
     * 播放暂停的回调
     */
    private static void handleSessionPause() {
        Logger.debug(TAG, "handleSessionPause()");

        // Pause is reported only for the current article; nothing here clears the article held by
        // RecommendStatisticsHelper.
        ArticleInfo article = getCurrentPlayArticleInfo();
        if (null == article) {
            return;
        }

        Logger.debug(TAG, "handleSessionPause() | pausePlay");
        RecommendStatisticsHelper.getInstance().articlePlayPause(article); // 暂停



    }

    /**
     * 播放完成的回调
     */
    private static void handleSessionFinish() {
        Logger.debug(TAG, "handleSessionFinish()");


        ArticleInfo article = getCurrentPlayArticleInfo();
        if (null == article) {
            return;
        }

        Logger.debug(TAG, "handleSessionFinish() | finishPlay");
        RecommendStatisticsHelper.getInstance().articlePlayFinish(article); // 结束

    }

    /**
     * 获取当前播放的文章，只针对CommonReadable，其它返回null
     */
    private static ArticleInfo getCurrentPlayArticleInfo() {
        // Each check below returns null for a different missing link in the chain readable,
        // play-list item, metadata, article info, and the callers treat null as nothing to report.
        Readable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (null == readable) {
            Logger.debug(TAG, "getCurrentPlayArticleInfo() | readable is null");
            return null;
        }

        // 其它Readable直接退出
        if (!(readable instanceof CommonReadable)) {
            Logger.debug(TAG, "getCurrentPlayArticleInfo() | is not CommonReadable, do nothing");
            return null;
        }

        final PlayListItem playListItem = ((CommonReadable) readable).getPlayListItem();
        if (null == playListItem) {
            Logger.debug(TAG, "getCurrentPlayArticleInfo() | playListItem is null");
            return null;
        }

        MetaData metaData = playListItem.getMetaData();
        if (null == metaData) {
            Logger.debug(TAG, "getCurrentPlayArticleInfo() | metaData is null");
            return null;
        }

        // Extraction reads the same metadata that was checked for null above, so the fallback
        // below can read its fields directly.
        ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(playListItem.getMetaData());
        if (null == articleInfo) {
            Logger.debug(TAG, "getCurrentPlayArticleInfo() | articleInfo is null, used edit article");
            // Items whose metadata has no article info are still tracked, using an ArticleInfo
            // built from the metadata fields with result source 5.
            articleInfo = new ArticleInfo();
            // The origin id becomes the article id, so the begin handler compares such items by
            // it.
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            articleInfo.setResultFrom(5); // 来源
        }

        return articleInfo;
    }




}
