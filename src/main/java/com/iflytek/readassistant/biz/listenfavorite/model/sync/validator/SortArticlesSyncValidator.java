/*
 * Turns a queued sort-articles sync event into a request carrying each article's server id and new
 * order. Each entry is resolved locally, first by local id and then by server id. It is kept only
 * if the article's current order still equals the order recorded in the event, so entries
 * overtaken by a later reorder are dropped. An article without a server id cancels the whole
 * event, and an empty result yields null.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排序文章同步验证器
 */
final class SortArticlesSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "SortArticlesSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                    JSONObject syncDataObj) {
       // A missing or non-array "articleItems" yields null from optJSONArray, so no request is
       // built.
       JSONArray articleItemArr = syncDataObj.optJSONArray("articleItems");
        if(articleItemArr == null){
            return null;
        }

        List<ReqListenItem> listenItems = new ArrayList<ReqListenItem>();
        int count = articleItemArr.length();
        for(int i=0; i<count; i++){
            // Entries that are not JSON objects are skipped rather than failing the event.
            JSONObject articleItemObj = articleItemArr.optJSONObject(i);
            if(articleItemObj == null){
                continue;
            }

            String documentId = articleItemObj.optString("itemId");
            String itemServerId = articleItemObj.optString("itemServerId");
            // optLong gives 0 when "order" is missing, which then has to match the article's
            // current order to be kept.
            long order = articleItemObj.optLong("order");
            DocumentItem docItem = null;
            if (!TextUtils.isEmpty(documentId)) {// 此文章是否已被删除
                docItem = DocumentListController.getInstance().findById(
                        documentId);
            }
            // The server-id fallback is tried only when the entry carries a non-empty server id.
            if(docItem == null && !TextUtils.isEmpty(itemServerId)){
                docItem = DataUtils.findArticleById(itemServerId);
            }

            if (docItem == null) {// 此文章是否已被删除
                Logger.d(getTag(), "validate() article with cid " + documentId + " is deleted, ignore");
                continue;
            }

            // 此文章是否已同步
            String listenItemSid = docItem.getServerId();
            // One unsynced article makes the whole event return null, whereas deleted articles
            // only skip their entry.
            if (TextUtils.isEmpty(listenItemSid)) {
                Logger.d(getTag(), "validate() article has no sid, return");
                return null;
            }

            // 此文章的order是否已被修改
            long origOrder = docItem.getOrder();
            // If the order in the event differs from the current order, a later change has
            // replaced this one. For example, event order 3 against current order 5 skips the
            // entry.
            if(origOrder != order){
                Logger.d(getTag(), "validate() article' order already changed, ignore");
                continue;
            }

            ReqListenItem listenItem = new ReqListenItem();
            listenItem.setServerId(docItem.getServerId());// 仅仅需要传递文章的sid和order到服务器
            listenItem.setOrder(order);

            listenItems.add(listenItem);
        }

        // When every entry was skipped, null is returned instead of an empty sort event.
        if(CollectionUtils.isEmpty(listenItems)){
            Logger.d(getTag(), "validate() no article order changed, return");
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "9" marks this request as an article reorder.
        listenEventInfo.setEventType("9");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        listenEventInfo.setItems(listenItems);

        return listenEventInfo;
    }
}
