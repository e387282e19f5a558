/*
 * Turns a queued event that moved articles between categories into a server request. The target
 * category comes from the event's "categoryId": when it is non-empty, the category must still
 * exist locally and have a server id, and an empty id means the articles were moved out of any
 * category. Each listed article is resolved locally and sent by server id only if its current
 * first category still matches the event's target. Articles that were deleted or moved again are
 * skipped, an unsynced article cancels the event, and an empty result yields null.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 修改文章清单同步验证器
 */
final class ModifyArticlesCategorySyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "ModifyArticlesCategorySyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                  JSONObject syncDataObj) {
        Logger.d(getTag(), "validate()");
        // optJSONArray gives null for a missing or non-array "articleItems", so there is nothing
        // to move.
        JSONArray articleItemArr = syncDataObj.optJSONArray("articleItems");
        if(articleItemArr == null){
            Logger.d(getTag(), "validate() articleItems is empty, return");
            return null;
        }

        String categoryServerId = null;
        // An empty categoryId means the articles were moved out of any category. In that case no
        // category is looked up, and categoryServerId stays null.
        String categoryCid = syncDataObj.optString("categoryId");
        categoryCid = categoryCid == null ? "" : categoryCid;
        if(!TextUtils.isEmpty(categoryCid)){// 把文章移到其他清单
            DocumentSet docSet = DocumentListController.getInstance()
                    .findCategory(categoryCid);
            // A target category that was deleted or has no server id yet cancels the whole event,
            // not just one article.
            if(docSet == null){// 清单被删除
                Logger.d(getTag(), "validate() category is deleted, return");
                return null;
            }

            if(TextUtils.isEmpty(docSet.getServerId())){// 清单未同步
                Logger.d(getTag(), "validate() category sid is empty, return");
                return null;
            }

            categoryServerId = docSet.getServerId();
        }

        List<ReqListenItem> listenItems = new ArrayList<ReqListenItem>();
        int count = articleItemArr.length();
        for(int i=0; i<count; i++){
            JSONObject articleItemObj = articleItemArr.optJSONObject(i);
            if(articleItemObj == null){
                continue;
            }

            String documentId = articleItemObj.optString("itemId");
            String itemServerId = articleItemObj.optString("itemServerId");
            DocumentItem docItem = null;
            // Each entry is looked up first by its local id, then by its server id through
            // DataUtils. An entry whose local id no longer resolves can still be matched this way.
            if (!TextUtils.isEmpty(documentId)) {// 此文章是否已被删除
                docItem = DocumentListController.getInstance().findById(
                        documentId);
            }

            if(docItem == null){
               docItem = DataUtils.findArticleById(itemServerId);
            }

            if (docItem == null) {// 此文章是否已被删除
                Logger.d(getTag(), "validate() article with cid " + documentId + " is deleted, ignore");
                continue;
            }

            // 此文章是否已同步
            String listenItemSid = docItem.getServerId();
            // A single article without a server id aborts the entire event with null, while a
            // missing article only skips its own entry.
            if (TextUtils.isEmpty(listenItemSid)) {
                Logger.d(getTag(), "validate() article with cid " + documentId + " don't have sid, return");
                return null;
            }

            // 此文章所属清单是否被修改
            String oldCategoryId = "";
            // The article's current first category is compared with the event's target, with ""
            // standing for no category. For example, an event moving to "c1" for an article now in
            // "c2" skips that article; an event with empty categoryId for an article with no
            // category keeps it.
            List<DocumentSet> docSets = DocumentListController.getInstance()
                    .getCategoriesFor(docItem.getOriginId());
            if(!CollectionUtils.isEmpty(docSets)){// 文章原来有清单
                oldCategoryId = docSets.get(0).getId();
            }

            if(!StringUtils.isEqual(categoryCid, oldCategoryId)){
                Logger.d(getTag(), "validate() article' category has changed, ignore");
                continue;
            }

            ReqListenItem listenItem = new ReqListenItem();
            listenItem.setServerId(docItem.getServerId());// 仅仅需要传递文章的sid到服务器

            listenItems.add(listenItem);
        }

        if(CollectionUtils.isEmpty(listenItems)){// 没有需要同步的文章，则直接忽略
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "8" marks this request as an article category change.
        listenEventInfo.setEventType("8");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        // categoryServerId is null when the articles were moved out of categories, so the
        // categories list goes out empty.
        if(!TextUtils.isEmpty(categoryServerId)){
            ReqListenCategory listenCategory = new ReqListenCategory();
            listenCategory.setServerId(categoryServerId);

            listenCategories.add(listenCategory);
        }

        listenEventInfo.setItems(listenItems);
        listenEventInfo.setCategories(listenCategories);

        return listenEventInfo;
    }
}
