package com.iflytek.readassistant.ui.main.document.common;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;

/**
 * Play state and row actions shared by the listen list, the home article list and the book shelf.
 * While a listener is set, every speech event makes it redraw its visible rows.
 */
public final class DocumentViewHelper {
    private ItemViewListener listener;

    public void setItemViewListener(ItemViewListener listener) {
        if (this.listener == null && listener != null) {
            EventBusManager.register(this, EventBusType.SPEECH);
        }
        this.listener = listener;
    }

    public void onEventMainThread(EventBaseParam event) {
        if (listener != null) {
            listener.refreshVisibleItems();
        }
    }

    /**
     * @return 1 playing, 2 paused, 3 not the current document
     */
    public int getPlayState(DocumentItem item) {
        return item == null ? 3 : DocumentUtil.getPlayState(item.getOriginId());
    }

    /** The same states for a book: whether one of its chapters is the current readable. */
    public int createItemState(NovelItem item) {
        Readable current = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        if (item == null || !(current instanceof OnlineReadable)
                || !StringUtils.isEqual(item.getNovelId(), ((OnlineReadable) current).getDocument().getNovelId())) {
            return 3;
        }
        return DocumentBroadcastControllerImpl.getInstance().isPlaying() ? 1 : 2;
    }

    /** Opens the article in the browser with the list as its play list. */
    public void handleItemClick(String documentSetId, List<DocumentItem> items, DocumentItem item) {
        PlayListResult result = DocumentUtil.parseFrom(documentSetId, items, item);
        if (result == null) {
            return;
        }
        PlayListManager playListManager = PlayListManager.getInstance();
        playListManager.setDocuments(result.documents);
        playListManager.setIndex(result.index);
        BrowserFlag flag = ItemConverter.isItemEnabled(MetaDataUtils.extractArticleInfo(item.getMetaData()))
                ? BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_NOT_SHOW;
        ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(), BrowserData.fromDocumentItem(item, flag));
    }

    /** Pauses or resumes the current article; any other starts the list at it. */
    public void handlePlayClick(String documentSetId, List<DocumentItem> items, DocumentItem item) {
        if (item == null) {
            return;
        }
        if (DocumentUtil.isCurrentArticle(item.getOriginId())) {
            DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
            if (listener != null) {
                listener.showToast("网络未连接");
            }
            return;
        }
        PlayListResult result = DocumentUtil.parseFrom(documentSetId, items, item);
        if (result == null || CollectionUtils.isEmpty(result.documents)) {
            return;
        }
        DocumentBroadcastControllerImpl.getInstance().broadcast(result.documents, Math.max(result.index, 0),
                DocumentSource.ARTICLE_DOC);
    }

    /** The helper keeps no per-item state; kept for adapters that clear their data. */
    public void reset() {
    }

    public void release() {
        if (listener != null) {
            EventBusManager.unregister(this, EventBusType.SPEECH);
            listener = null;
        }
    }
}
