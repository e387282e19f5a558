/*
 * Replaces the local listen list with the server's full copy, then queues local-only data for
 * upload again. sync() sends one request with this task as listener, and the reply arrives in
 * onSuccess or onError. onSuccess removes every local document and category that carries a server
 * id and inserts the server's categories, items and relations. Local entries without a server id
 * are kept aside; a server entry with the same cid replaces them, and the rest are posted as add
 * events. Afterwards the sync database is cleared and the returned version is stored. Both
 * outcomes go to the SyncTask callback, and a DocumentChangeEvent always follows the attempt.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.AllListenItemSyncListener;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetAllListenItemSyncRequestHelper;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.model.ListenRelation;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全量更新同步任务，拉取服务端的数据列表同步到本地
 */
public final class FullUpdateSyncTask extends SyncTask
        implements AllListenItemSyncListener {
    private static final String TAG = "FullUpdateSyncTask";

    /**
     * A new request helper is built on each call, with this task as its listener, so the reply
     * comes back through onSuccess or onError below.
     */
    @Override
    public final void sync() {
        GetAllListenItemSyncRequestHelper requestHelper = new GetAllListenItemSyncRequestHelper();
        requestHelper.setListener(this);
        requestHelper.sendRequest();
    }

    /**
     * The work runs in a fixed order: sweep the local store, insert the server data, link
     * relations, clear the sync database, post reverse events, then store the version. Each later
     * step relies on the maps that the sweep fills.
     */
    @Override
    public final void onSuccess(List<ListenCategory> listenCategoryList,
            List<ListenItem> listenItemList, List<ListenRelation> listenRelationList,
            long version) {
        Logger.debug(TAG, "onAllListenItemGet() " + listenCategoryList.size() + " category, "
                + listenItemList.size() + " article, version = " + version
                + ", listenCategoryList = " + listenCategoryList + ", listenItemList = "
                + listenItemList + ", listenRelationList = " + listenRelationList);

        // A canceled task returns before touching the local store, so no callback fires and no
        // change event is posted.
        if (canceled) {
            Logger.debug(TAG, "onAllListenItemGet() task in canceled");
            return;
        }

        // 处理服务端下发的数据，给cid添加前缀
        decodeNames(listenItemList, listenRelationList);
        try {
            // 删除所有已经同步过的文章
            Map<String, Pair<DocumentItem, String>> add2 = new HashMap<>(); // 未同步的本地文章及其所属类别
            List<DocumentItem> toBeDeleted = new ArrayList<>(); // 同步的文章
            // Documents with a server id were synced before and are dropped; the server list
            // replaces them. Documents without one go into add2, keyed by origin id, together with
            // the id of the first category returned for them (null if none). If two local items
            // share an origin id, only the last one is kept.
            List<DocumentItem> deleted = DocumentListController.getInstance().getAllItems();
            if (!CollectionUtils.isEmpty(deleted)) {
                for (DocumentItem item : deleted) {
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.getServerId())) {
                            toBeDeleted.add(item);
                        }
                        else {
                            String cid = item.getOriginId();
                            List<DocumentSet> sets =
                                    DocumentListController.getInstance().getCategoriesFor(cid);
                            String fatherCid = null;
                            if (!CollectionUtils.isEmpty(sets)) {
                                DocumentSet firstSet = sets.get(0);
                                fatherCid = firstSet.getId();
                            }
                            add2.put(cid, new Pair<>(item, fatherCid));
                        }
                    }
                }
            }

            // Synced documents are removed before the server items are inserted, so a server item
            // is never stored next to its older local copy.
            DocumentListController.getInstance().getStore().removeDocuments(toBeDeleted);

            List<DocumentSet> toBeDeleted2 = new ArrayList<>(); // 同步的类别
            Map<String, DocumentSet> add = new HashMap<>(); // 未同步到服务端的本地类别
            // The same sweep is done for categories: ones with a server id are removed, and the
            // others are kept in add, keyed by their local id.
            List<DocumentSet> deletedlist = DocumentListController.getInstance().getAllCategories();
            if (!CollectionUtils.isEmpty(deletedlist)) {
                for (DocumentSet dc : deletedlist) {
                    if (dc != null) {
                        if (!TextUtils.isEmpty(dc.getServerId())) {
                            toBeDeleted2.add(dc);
                        }
                        else {
                            String localCid = dc.getId();
                            add.put(localCid, dc);
                        }
                    }
                }
            }

            DocumentListController.getInstance().getStore().removeCategories(toBeDeleted2);

            List<DocumentSet> listenCategories = new ArrayList<>();
            // A local unsynced category whose cid matches a server category is removed from the
            // store and from add. It is then replaced by the server copy and gets no add event.
            // Example: a local "c1" without a server id plus a server "c1" leaves only the server
            // "c1", and no add-category event is posted for it.
            for (int i = 0, size = listenCategoryList.size(); i < size; i++) {
                ListenCategory ListenCategory = listenCategoryList.get(i);
                String cid = ListenCategory.getCategoryCid();
                DocumentSet category = add.get(cid);
                if (category != null) {
                    DocumentListController.getInstance().getStore().removeCategory(category);
                    add.remove(cid);
                }
                category = new DocumentSet();
                category.setId(cid);
                category.setServerId(ListenCategory.getCategorySid());
                category.setName(ListenCategory.getName());
                category.setUpdateTime(ListenCategory.getUpdateTime());
                category.setOrder(ListenCategory.getOrder());
                listenCategories.add(category);
            }
            DocumentListController.getInstance().getStore().addCategories(listenCategories);

            List<DocumentItem> listenItems = new ArrayList<>();
            // The item cids were already prefixed by decodeNames, so the lookup in add2 compares
            // them in prefixed form against the local origin ids.
            for (int i = 0, size = listenItemList.size(); i < size; i++) {
                ListenItem listenItem = listenItemList.get(i);
                String cid = listenItem.getItemCid();
                Pair<DocumentItem, String> article = add2.get(cid);
                if (article != null) {
                    DocumentListController.getInstance().getStore().removeDocument(article.first);
                    add2.remove(cid);
                }
                DocumentItem item = new DocumentItem();
                item.setServerId(listenItem.getItemSid());
                item.setOriginId(cid);
                item.setOrder(listenItem.getOrder());
                item.setUpdateTime(listenItem.getUpdateTime());
                // The server's source code is mapped to an ArticleSource and then to a TtsSource,
                // which is used to build the metadata. The metadata gets the same origin id as the
                // item.
                ArticleSource source = ArticleSource.fromCode(listenItem.getSource());
                item.setSource(source);
                TtsSource ttsSource = SourceTypeUtils.toReadSourceType(source);
                MetaData metaData = MetaDataUtils.generateMetaData(listenItem.getArticleInfo(),
                        ttsSource);
                metaData.setOriginId(listenItem.getItemCid());
                item.setMetaData(metaData);
                listenItems.add(item);
            }
            DocumentListController.getInstance().getStore().addDocuments(listenItems);

            // 关联文章与分类
            for (ListenRelation each : listenRelationList) {
                // The relations use the prefixed item cids, which match the origin ids of the
                // documents just added.
                DocumentListController.getInstance()
                        .getStore()
                        .addDocumentCategory(each.getItemCid(), each.getCategoryCid());
            }

            // 清空本地的同步数据库
            SyncHelper.clearSyncDb();

            // 发起反向同步
            for (Map.Entry<String, DocumentSet> each : add.entrySet()) {
                // Only categories still in add, meaning local ones with no server match, get an
                // add-category event, carrying their own id and update time.
                DocumentSet category = each.getValue();
                SyncHelper.postEventItems(
                        SyncHelper.createAddCategoryEvent(category.getId(), category.getUpdateTime()));
            }
            for (Map.Entry<String, Pair<DocumentItem, String>> each : add2.entrySet()) {
                // Each local article with no server match is linked to the category id captured
                // during the sweep, then posted as an add-article event.
                DocumentItem item = each.getValue().first;
                String fatherCid = each.getValue().second;
                DocumentListController.getInstance()
                        .getStore()
                        .addDocumentCategory(item.getOriginId(), fatherCid);
                SyncHelper.postEventItems(
                        SyncHelper.createAddArticleEvent(item.getOriginId(), item.getUpdateTime()));
            }

            //更新成功
            SyncHelper.setClientDataVersion(version);
            // The new version is stored only after every earlier step has succeeded. An exception
            // before this point leaves the previous client version in place.
            getCallback().onFullUpdateSuccess();
        }
        catch (Exception e) {
            // Any exception gives an error callback with a null code and the exception text. Store
            // changes made before the failure are not rolled back.
            Logger.error(TAG, "onAllListenItemGet()", e);
            getCallback().onFullUpdateError(null, e.toString());
        }
        finally {
            // This runs on success and on failure alike, so listeners on the document list refresh
            // after any attempt that got past the cancel check.
            EventBusManager.getBus(EventBusType.DOCUMENT_LIST)
                    .post(new DocumentChangeEvent());
        }
    }

    /**
     * Forwards the request error code to the callback unless the task was canceled.
     */
    @Override
    public final void onError(String errorCode) {
        Logger.debug(TAG, "onError() errorCode = " + errorCode);
        if (canceled) {
            Logger.debug(TAG, "onError() task is canceled");
            return;
        }

        getCallback().onFullUpdateError(errorCode, null);
    }

    /**
     * Applies ensureStPrefix in place to the item cids of items and relations, so the two stay
     * matchable. Null entries are skipped, and category cids are left unchanged.
     */
    private static void decodeNames(List<ListenItem> listenItemList,
            List<ListenRelation> listenRelationList) {
        for (ListenItem each : listenItemList) {
            if (each != null) {
                each.setItemCid(
                        IdPrefixUtils.ensureStPrefix(each.getItemCid()));
            }
        }

        for (ListenRelation each : listenRelationList) {
            if (each != null) {
                each.setItemCid(
                        IdPrefixUtils.ensureStPrefix(each.getItemCid()));
            }
        }
    }
}
