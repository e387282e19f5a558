/*
 * Fetches a listen-folder item's text for sharing. The first returned item's article text is
 * written to the metadata helper, keyed by the document's origin id, and to the document's own
 * metadata. The presenter then shares the document. onSuccess hides the loading view before any
 * check, and onError hides it again, shows a message and closes the dialog.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * Receives the fetched listen-folder item and, on success, puts its text on the document before
 * sharing it. Every failure ends in onError with the same error code.
 */
final class ListenFolderContentCallback implements GetListenItemContentListener {
    /**
     * Presenter whose loading, error and dialog methods both callbacks drive; it is set once in
     * the constructor.
     */
    final DocumentSharePresenter presenter;
    private DocumentItem documentItem;

    public ListenFolderContentCallback(DocumentSharePresenter paramDocumentSharePresenter,
            DocumentItem paramDocumentItem) {
        presenter = paramDocumentSharePresenter;
        documentItem = paramDocumentItem;
    }

    @Override
    public final void onSuccess(List<ListenItem> paramList) {
        presenter.hideLoading();
        // A null or empty list counts as no content.
        if (CollectionUtils.isEmpty(paramList)) {
            onError("801706");
            return;
        }
        try {
            // Only the first item is read; a null article info throws here, and the catch below
            // turns that into an error.
            String content = paramList.get(0).getArticleInfo().getContent();
            Logger.debug("DocumentSharePresenter",
                    "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                onError("801706");
                return;
            }
            // A null document returns after logging without showing any message; loading is
            // already hidden at this point.
            if (documentItem == null) {
                Logger.debug("DocumentSharePresenter",
                        "onListenFolderItemContentGet() documentItem is null");
                return;
            }
            // The content is stored in two places, the metadata helper keyed by origin id and the
            // item's own metadata, so the item passed to the share call carries its text.
            MetaDataUpdateHelper.getInstance().setContent(documentItem.getOriginId(), content);
            documentItem.getMetaData().setContent(content);
            // An item that had an extra server id has the id cleared and is then saved to the
            // document list store.
            if (!TextUtils.isEmpty(documentItem.getExtraServerId())) {
                documentItem.setExtraServerId(null);
                DocumentListController.getInstance().getStore().updateDocument(documentItem);
            }
            DocumentSharePresenter.shareFetchedDocumentItem(presenter, documentItem);
            return;
        } catch (Exception e) {
            Logger.error("DocumentSharePresenter", "onListenFolderItemContentGet()", e);
            onError("801706");
        }
    }

    @Override
    public final void onError(String paramString) {
        Logger.debug("DocumentSharePresenter", "onError() | errorCode = " + paramString);
        presenter.hideLoading();
        presenter.showError("未获取到内容");
        presenter.dismissDialog();
    }
}
