/*
 * Turns a queued add-category sync event into a server request, after rechecking the category
 * locally. doValidate reads the local category id and returns null if DocumentListController no
 * longer finds the category or it already has a server id. Otherwise it sends one
 * ReqListenCategory built from the local set.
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
 * 添加清单同步验证器
 */
final class AddCategorySyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "AddCategorySyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                    JSONObject syncDataObj) {
        // A missing "categoryId" reads as an empty string, so an absent id and an empty id both
        // stop here.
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
        String categorySid = docSet.getServerId();
        // A server id means this category was already synced, so the add is not repeated.
        if (!TextUtils.isEmpty(categorySid)) {
            Logger.d(getTag(),
                    "validate() category is synced, return");
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "1" marks this request as a category add.
        listenEventInfo.setEventType("1");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        // 构建添加清单请求数据
        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        ReqListenCategory listenCategory = new ReqListenCategory();
        // The local set id is sent as the client id, with name, update time and order, because no
        // server id exists yet.
        listenCategory.setClientId(docSet.getId());
        listenCategory.setName(docSet.getName());
        listenCategory.setUpdateTime(docSet.getUpdateTime());
        listenCategory.setOrder(docSet.getOrder());
        listenCategories.add(listenCategory);
        listenEventInfo.setCategories(listenCategories);
        return listenEventInfo;
    }
}
