/*
 * Turns a queued delete-categories sync event into a request listing the server ids of the
 * categories to remove. Like the article delete, it reads only the ids stored in the event,
 * skipping empty ones, and never looks the categories up locally.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除清单同步验证器
 */
final class DeleteCategoriesSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "DeleteCategoriesSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                  JSONObject syncDataObj) {
        // optJSONArray returns null if "categoryServerIds" is missing or is not a JSON array, so
        // such events produce no request.
        JSONArray categoryServerIdArr = syncDataObj.optJSONArray("categoryServerIds");
        if(categoryServerIdArr == null){
            return null;
        }

        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        int count = categoryServerIdArr.length();
        for(int i=0; i<count; i++){
            // optString yields an empty string for a missing or null entry, and those entries are
            // skipped. For example ["", "k9"] sends one category.
            String listenCategoryId = categoryServerIdArr.optString(i);
            if(!TextUtils.isEmpty(listenCategoryId)){
                ReqListenCategory listenCategory = new ReqListenCategory();
                listenCategory.setServerId(listenCategoryId);

                listenCategories.add(listenCategory);
            }
        }

        // An array made only of empty ids gives an empty list, and null is returned rather than an
        // empty delete event.
        if(CollectionUtils.isEmpty(listenCategories)){
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        listenEventInfo.setEventType("3");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        listenEventInfo.setCategories(listenCategories);

        return listenEventInfo;
    }
}
