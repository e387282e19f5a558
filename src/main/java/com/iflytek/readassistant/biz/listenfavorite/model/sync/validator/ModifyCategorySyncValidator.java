/*
 * Turns a queued modify-category sync event into a server request carrying the category's current
 * name and update time. doValidate resolves the local category by the event's id and returns null
 * if it was deleted or was never synced to the server. Otherwise it builds one ReqListenCategory
 * from the current local set.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改清单同步验证器
 */
final class ModifyCategorySyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "ModifyCategorySyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                  JSONObject syncDataObj) {
        // A missing "categoryId" reads as an empty string, which ends validation here.
        String categoryCid = syncDataObj.optString("categoryId");
        if(TextUtils.isEmpty(categoryCid)){
            return null;
        }

        // 此清单是否已被删除
        DocumentSet docSet = DocumentListController.getInstance()
                .findCategory(categoryCid);
        if (docSet == null) {
            Logger.d(getTag(), "validate() category is deleted, return");
            return null;
        }

        // 此清单是否已同步
        String listenCategorySid = docSet.getServerId();
        // A modification needs the server id to address the category, so a category that is not
        // yet synced yields null.
        if (TextUtils.isEmpty(listenCategorySid)) {
            Logger.d(getTag(),
                    "validate() category has no sid, return");
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "2" marks this request as a category modification.
        listenEventInfo.setEventType("2");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        // 构建修改清单请求数据
        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        ReqListenCategory listenCategory = new ReqListenCategory();
        // Server id, client id, name and update time are sent; order is not included in this
        // request.
        listenCategory.setServerId(listenCategorySid);
        listenCategory.setClientId(docSet.getId());
        listenCategory.setName(docSet.getName());
        listenCategory.setUpdateTime(docSet.getUpdateTime());
        listenCategories.add(listenCategory);
        listenEventInfo.setCategories(listenCategories);

        return listenEventInfo;
    }
}
