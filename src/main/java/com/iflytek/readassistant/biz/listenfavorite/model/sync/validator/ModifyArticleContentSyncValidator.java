/*
 * Turns a queued modify-article-content sync event into a server request carrying the article's
 * current title and content. doValidate looks up the local document by the event's id and returns
 * null when the document is gone or has no server id yet. The request therefore always reflects
 * the document as it is now, not as it was when the event was queued.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改文章内容同步验证器
 */
final class ModifyArticleContentSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "ModifyArticleContentSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                          JSONObject syncDataObj) {
        // An absent "itemId" reads as an empty string, which ends validation with null.
        String documentId = syncDataObj.optString("itemId");
        if(TextUtils.isEmpty(documentId)){
            return null;
        }

        // 此文章是否已被删除
        DocumentItem docItem = DocumentListController.getInstance().findById(
                documentId);
        if (docItem == null) {
            Logger.d(getTag(), "validate() article is deleted, return");
            return null;
        }

        // 此文章是否已同步
        String listenItemSid = docItem.getServerId();
        // Unlike the add case, a missing server id here returns null: a content change is sent
        // only for an article the server already knows.
        if (TextUtils.isEmpty(listenItemSid)) {
            Logger.d(getTag(),
                    "validate() article has no sid, return");
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "6" marks this request as an article content change.
        listenEventInfo.setEventType("6");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        // 构建修改文章请求数据
        List<ReqListenItem> listenItems = new ArrayList<ReqListenItem>();
        ReqListenItem listenItem = new ReqListenItem();
        // Both server id and origin id are sent. Only title and content go into the article body,
        // and order is not set.
        listenItem.setServerId(docItem.getServerId());
        listenItem.setClientId(docItem.getOriginId());
        listenItem.setSource(docItem.getSource().getCode());
        listenItem.setUpdateTime(docItem.getUpdateTime());
        ReqArticle reqArticle = new ReqArticle();
        reqArticle.setTitle(docItem.getTitle());
        reqArticle.setContent(docItem.getContent());
        listenItem.setArticle(reqArticle);
        listenItems.add(listenItem);

        listenEventInfo.setItems(listenItems);

        return listenEventInfo;
    }
}
