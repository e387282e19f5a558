/*
 * Implements the two delete actions for the document sets chosen in the manager activity. Each
 * action first queues sync events for the server and then deletes locally. onDeleteAll sends a
 * modify event for each set's synced articles, while onClearAll deletes those synced articles
 * outright; both send a category delete event for sets that have a server id. Afterwards both
 * clear the activity's selection, remove the sets, refresh the list and show a success toast.
 */
package com.iflytek.readassistant.ui.article;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DocumentSetDeleteCallback
 * @Description: 文档集删除的回调
 */
final class DocumentSetDeleteCallback implements
        DeleteCallback {
    /**
     * Raw list expected to hold DocumentSet objects, since both callbacks cast it to
     * List<DocumentSet>.
     */
    final List documentSets;
    final DocumentSetManagerActivity activity;

    /**
     * 构造方法
     *
     * @param articleDeleteable 可被删除的对象
     */
    DocumentSetDeleteCallback(DocumentSetManagerActivity activity, List articleDeleteable) {
        this.activity = activity;
        this.documentSets = articleDeleteable;
    }

    /**
     * (non-Javadoc)
     *
     * @see DeleteCallback#onDeleteAll()
     */
    @Override
    public final void onDeleteAll() {
        List<SyncEventItem> eventItems = new ArrayList<>();
        for (DocumentSet item : (List<DocumentSet>) documentSets) {
            // Despite its name this collects whole DocumentItem objects, not ids, and only those
            // that already carry a server id.
            List<DocumentItem> serverIds = new ArrayList<>();
            List<DocumentItem> documentItems = DocumentListController.getInstance().getItemsInCategory(item);
            if (documentItems != null) {
                for (DocumentItem documentItem : documentItems) {
                    if (!TextUtils.isEmpty(documentItem.getServerId())) {
                        serverIds.add(documentItem);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(serverIds)) {
                // 去掉的文章列表
                SyncEventItem eventItem = SyncHelper
                        .createModifyArticlesCategoryEvent(null, serverIds);
                eventItems.add(eventItem);
            }

            // 删除的列表
            if (!TextUtils.isEmpty(item.getServerId())) {
                eventItems.add(SyncHelper.createDeleteCategoriesEvent(item.getServerId()));
            }
        }
        // 发送事件
        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.postEventList(eventItems);
        }
        // 删除
        activity.selectedDocumentSets.clear();
        // Unlike onClearAll, this delete call also receives the activity.
        DocumentSetManagerActivity.deleteDocumentSets(activity, documentSets);
        activity.refreshDocumentSets();
        activity.showToast("删除成功");
    }

    /**
     * (non-Javadoc)
     *
     * @see DeleteCallback#onClearAll()
     */
    @Override
    public final void onClearAll() {
        List<SyncEventItem> eventItems = new ArrayList<>();
        // 清空两件事情，
        // 第一件，清空每个类别中的文章，假如文章已经同步
        for (DocumentSet item : (List<DocumentSet>) documentSets) {
            List<String> serverIds = new ArrayList<>();
            List<DocumentItem> documentItems = DocumentListController.getInstance().getItemsInCategory(item);
            if (documentItems != null) {
                for (DocumentItem documentItem : documentItems) {
                    if (!TextUtils.isEmpty(documentItem.getServerId())) {
                        serverIds.add(documentItem.getServerId());
                    }
                }
            }
            if (!CollectionUtils.isEmpty(serverIds)) {
                // Here the synced articles' server ids, not the items, are gathered into an array
                // for one article delete event per set.
                eventItems.add(SyncHelper.createDeleteArticlesEvent(serverIds
                        .toArray(new String[0])));
            }
            // 删除列表
            if (!TextUtils.isEmpty(item.getServerId())) {
                eventItems.add(SyncHelper.createDeleteCategoriesEvent(item.getServerId()));
            }
        }
        // 发送事件
        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.postEventList(eventItems);
        }
        // 第二件是删除
        activity.selectedDocumentSets.clear();
        DocumentSetManagerActivity.deleteDocumentSetItems(documentSets);
        activity.refreshDocumentSets();
        activity.showToast("删除成功");
    }
}
