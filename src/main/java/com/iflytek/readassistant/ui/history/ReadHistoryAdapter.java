/*
 * Adapts a copied list of history documents to ReadHistoryItemView rows and carries out the
 * actions those rows trigger. getView binds each row with its document, its play state and a
 * ComponentClickListener that holds the row position. That listener calls back into
 * handlePlayClick or handleItemClick, while AddToListTaskCallback reads documents and context
 * directly. Both actions turn the whole list into Readable objects through getReadableList, so
 * playback or browsing can continue from the chosen position.
 */
package com.iflytek.readassistant.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.article.helper.ArticleUrlHelper;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.common.support.style.ViewStyleManager;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近播放列表适配器
 * 
 */
public final class ReadHistoryAdapter extends BaseAdapter {

    /**
     * Package-visible so the callbacks in this package can show toasts with it.
     */
    Context context;

    /**
     * Null until setData runs with a non-null list; while it is null, getCount reports 0, so the
     * list requests no rows.
     */
    List<PlayListItem> documents;

    public ReadHistoryAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<PlayListItem> list) {
        // The copy means later changes to the caller's list do not reach the rows until setData is
        // called again.
        documents = (list != null ? new ArrayList<>(list) : null);
    }

    @Override
    public final int getCount() {
        return null == documents ? 0 : documents.size();
    }

    @Override
    public final Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the documents
        // themselves.
        return position;
    }

    /**
     * Reuses convertView when it is given, and binds only ReadHistoryItemView rows. Order matters:
     * setDocument runs first, then showPlayState, which needs the bound document and replaces the
     * progress drawn with state 3.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final PlayListItem document = documents.get(position);

        View itemView;
        if (null == convertView) {
            itemView = new ReadHistoryItemView(context);
        } else {
            itemView = convertView;
        }

        itemView.setVisibility(View.VISIBLE);

        if (itemView instanceof ReadHistoryItemView) {
            ReadHistoryItemView historyItemView = (ReadHistoryItemView) itemView;
            // 初始化文档
            historyItemView.setDocument(document);
            // 文章播放状态
            int state = getPlayState(document);
            MetaDataUpdateHelper.getInstance().isRead(document.getOriginId());
            historyItemView.showPlayState(state);
            // A fresh listener on every bind keeps the click position in step with the document
            // this recycled view now shows.
            historyItemView.setContentListener(new ComponentClickListener(this, position));
        }

        // 内容皮肤刷新
        SkinManager.getInstance().applySkin(itemView, true);
        ViewStyleManager.getInstance().applyStyle(itemView);

        return itemView;
    }

    /**
     * Has three cases. If the document is already the current one, playback toggles. Otherwise,
     * with no network and offline mode off, only a toast appears. Otherwise the whole history is
     * broadcast starting at position. For example, tapping play on row 2 of five documents, none
     * current and the network up, broadcasts all five readables from index 2.
     */
    final void handlePlayClick(int position, PlayListItem document) {
        DataStatisticsHelper.recordOpEvent("FT01008");
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        if (DocumentUtil.isCurrentPlayItem(document)) {
            // 当前文档，切换播放状态
            controller.togglePlayPause();
        } else if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
            ToastUtils.showToast(context, "网络未连接");
        } else {
            List<Readable> readableList = getReadableList();
            if (readableList != null && !readableList.isEmpty()) {
                // The position matches both documents and readableList only while getReadableList
                // drops no null entries.
                DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, position, DocumentSource.HISTORY_DOC);
            } else {
                Logger.d("ReadHistoryContentAdapter", "handlePlayClick()| readableList is null");
            }
        }
    }

    /**
     * Sets the shared PlayListManager to the full readable list and this row's index, then opens
     * the article browser with data taken from the document's metadata. The add-to-document action
     * is shown only when the converted item is enabled. The id, source name and large images fall
     * back to null when conversion yields no ArticleInfo.
     */
    final void handleItemClick(PlayListItem document, int position) {
        // A typed null, used for the large image list when there is no ArticleInfo.
        List list = null;
        if (document == null) {
            Logger.d("ReadHistoryContentAdapter", "handleItemClick()| playListItem is null");
        } else {
            DataStatisticsHelper.recordOpEvent("FT01009");
            PlayListManager playListManager = PlayListManager.getInstance();
            playListManager.setDocuments(getReadableList());
            playListManager.setIndex(position);
            ArticleSource articleSource = document.getSource();
            MetaData metaData = document.getMetaData();
            ArticleInfo articleInfo = ItemConverter.toItemBean(metaData);
            BrowserData browserData = BrowserData.create()
                    .setId(articleInfo != null ? articleInfo.getArticleId() : null)
                    .setAddToDocFlag(ItemConverter.isItemEnabled(ItemConverter.toItemBean(metaData))
                            ? BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_NOT_SHOW)
                    .setSource(articleSource)
                    .setSourceName(articleInfo != null ? articleInfo.getSourceName() : null)
                    .setTitle(metaData.getTitle())
                    .setUrl(ArticleUrlHelper.getUrl(metaData))
                    .setLargeImageDataList(articleInfo != null ? articleInfo.getLargeImageList() : list);
            ActivityNavigator.startActivity(context, browserData);
        }
    }

    /**
     * Wraps every non-null document in a CommonReadable, keeping list order. When documents is
     * null or empty it returns null rather than an empty list.
     */
    final List<Readable> getReadableList() {
        List<Readable> readableList = null;
        if (documents == null || documents.isEmpty()) {
            Logger.d("ReadHistoryContentAdapter", "getReadableList()| historyDocumentList is null");
        } else {
            readableList = new ArrayList<>();
            for (PlayListItem document : documents) {
                if (null != document) {
                    readableList.add(new CommonReadable(document));
                }
            }
        }

        return readableList;
    }

    public final void showToast(String message) {
        ToastUtils.showToast(context, message);
    }

    /**
     * The codes match showPlayState: 1 is the current document playing, 2 is the current document
     * paused, and 3 is any other document.
     */
    static int getPlayState(PlayListItem document) {

        int state;
        // Depends only on the global current item and the playback controller, so callers
        // recompute it after any play action rather than caching it.
        if (DocumentUtil.isCurrentPlayItem(document)) {
            // 当前文档：1 正在播放，2 未在播放
            if (DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                state = 1;
            } else {
                state = 2;
            }
        } else {
            // 不是当前播放的文档
            state = 3;
        }

        return state;
    }
}
