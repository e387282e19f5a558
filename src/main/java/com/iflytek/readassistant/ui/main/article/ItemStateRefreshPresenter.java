/*
 * Two static helpers look up an article's play state and read flag by id. The presenter instance
 * asks its ItemStateView to refreshState whenever one of seven document or playback event types
 * arrives on the SPEECH bus. The instance registers in its constructor and unregisters in
 * onDetach.
 */
package com.iflytek.readassistant.ui.main.article;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.DocumentAddEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentDeleteEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentFavoriteEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.FavoriteDeleteEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStateEvent;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.route.common.event.DefaultRoute;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.ys.core.util.log.Logger;

public final class ItemStateRefreshPresenter extends BasePresenter<ItemStateView> {
    private Context context;

    public ItemStateRefreshPresenter() {
        super();
        context = ReadAssistantApp.getAppContext();
        // Registration happens at construction, before any view is attached; refreshItemStates
        // covers that gap.
        EventBusManager.register(this, EventBusType.SPEECH);
    }

    /**
     * Uses the server TTS id unless the source is a column, in which case it uses the server audio
     * id, and returns DocumentUtil's play state for that id.
     */
    public static int getDocumentState(ArticleInfo article, ArticleSource articleSource) {
        boolean isColumn = false;
        String ttsId = OriginIdUtils.buildServerTtsId(article);
        String audioId = ttsId;
        isColumn = SourceTypeUtils.isColumn(articleSource);
        if (isColumn) {
            audioId = OriginIdUtils.buildServerAudioId(article);
        }
        return DocumentUtil.getPlayState(audioId);
    }

    /**
     * Picks the id the same way as getDocumentState but returns MetaDataUpdateHelper's isRead
     * result for it, so both helpers must keep the same id rule to agree about one article.
     */
    public static boolean isCached(ArticleInfo article, ArticleSource articleSource) {
        boolean isColumn = false;
        String ttsId = OriginIdUtils.buildServerTtsId(article);
        String audioId = ttsId;
        isColumn = SourceTypeUtils.isColumn(articleSource);
        if (isColumn) {
            audioId = OriginIdUtils.buildServerAudioId(article);
        }
        return MetaDataUpdateHelper.getInstance().isRead(audioId);
    }

    /**
     * Each of the seven listed event types triggers the same refresh; any other event on the bus
     * is ignored.
     */
    public final void onEventMainThread(EventBaseParam eventParam) {
        Logger.d("ItemStateRefreshPresenter", "onEventMainThread()| event= " + eventParam);
        if (eventParam instanceof DocumentAddEvent) {
            // 添加音频或文章
            refreshItemStates();
        } else if (eventParam instanceof DocumentDeleteEvent) {
            // 删除音频或文章
            refreshItemStates();
        } else if (eventParam instanceof DocumentFavoriteEvent) {
            // 收藏音频或文章
            refreshItemStates();
        } else if (eventParam instanceof ReadableChangedEvent) {
            // 切换音频或文章
            refreshItemStates();
        } else if (eventParam instanceof FavoriteDeleteEvent) {
            // 删除或清除收藏的音频或文章
            refreshItemStates();
        } else if (eventParam instanceof BroadcastStateEvent) {
            // 合成事件
            refreshItemStates();
        } else if (eventParam instanceof DefaultRoute) {
            // 播放事件
            refreshItemStates();
        }
    }

    /**
     * Does nothing while no view is attached, so events that arrive before attach or after detach
     * are dropped.
     */
    private void refreshItemStates() {
        if (view != null) {
            view.refreshState();
        }
    }

    /**
     * Unregisters from the SPEECH bus that the constructor joined; after this, no item refresh
     * events reach the view.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this, EventBusType.SPEECH);
    }
}
