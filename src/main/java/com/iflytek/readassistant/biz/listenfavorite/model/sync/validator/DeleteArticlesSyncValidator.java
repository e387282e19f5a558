/*
 * Turns a queued delete-articles sync event into a request listing the server ids of the articles
 * to remove. It does not consult local document data: it copies the non-empty ids stored in the
 * event, and returns null when none are left.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除文章同步验证器
 */
final class DeleteArticlesSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "DeleteArticlesSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                    JSONObject syncDataObj) {
        // optJSONArray returns null when "itemServerIds" is missing or is not an array, which ends
        // validation.
        JSONArray itemServerIdArr = syncDataObj.optJSONArray("itemServerIds");
        if(itemServerIdArr == null){
            return null;
        }

        List<ReqListenItem> listenItems = new ArrayList<ReqListenItem>();
        int count = itemServerIdArr.length();
        for(int i=0; i<count; i++){
            // Empty or missing entries are dropped; for example ["s1", "", "s2"] yields two items.
            String listenItemSid = itemServerIdArr.optString(i);
            if(!TextUtils.isEmpty(listenItemSid)){
                ReqListenItem listenItem = new ReqListenItem();
                listenItem.setServerId(listenItemSid);

                listenItems.add(listenItem);
            }
        }

        // If every entry was empty there is nothing to delete, so no request is built.
        if(CollectionUtils.isEmpty(listenItems)){
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        listenEventInfo.setEventType("7");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        listenEventInfo.setItems(listenItems);

        return listenEventInfo;
    }
}
