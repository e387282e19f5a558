/*
 * Turns a queued sort-categories sync event into a request carrying each category's server id and
 * new order. Each entry with a non-empty local category id is resolved through
 * DocumentListController. It is kept only while the category still exists and its current order
 * matches the order stored in the event. A category without a server id cancels the whole event,
 * and an empty result yields null.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排序清单同步验证器
 */
final class SortCategoriesSyncValidator extends SyncValidator {
    @Override
    public final String getTag() {
        return "SortCategoriesSyncValidator";
    }

    @Override
    protected final ReqListenEventInfo doValidate(SyncEventItem syncEventItem,
                                                  JSONObject syncDataObj) {
        // optJSONArray returns null if "categoryItems" is missing or not an array, so there is
        // nothing to sort.
        JSONArray categoryItemArr = syncDataObj.optJSONArray("categoryItems");
        if(categoryItemArr == null){
            return null;
        }

        // 清单的order是否已经被修改
        List<ReqListenCategory> listenCategories = new ArrayList<ReqListenCategory>();
        int count = categoryItemArr.length();
        for(int i=0; i<count; i++){
            JSONObject categoryItemObj = categoryItemArr.optJSONObject(i);
            if(categoryItemObj == null){
                continue;
            }

            // A missing "order" reads as 0 through optLong, and entries with an empty categoryId
            // are skipped without logging.
            String categoryCid = categoryItemObj.optString("categoryId");
            long order = categoryItemObj.optLong("order");

            if(!TextUtils.isEmpty(categoryCid)){
                DocumentSet docSet = DocumentListController.getInstance()
                        .findCategory(categoryCid);
                // A deleted category only drops its own entry, while an unsynced one below returns
                // null for the whole event.
                if (docSet == null) {// 清单被删除
                    Logger.d(getTag(), "validate() category with cid " + categoryCid + " is deleted, ignore");
                    continue;
                }

                if(TextUtils.isEmpty(docSet.getServerId())){// 清单未同步
                    Logger.d(getTag(), "validate() category has no sid, return");
                    return null;
                }

                long origOrder = docSet.getOrder();
                // A mismatch means the category was reordered again after this event was queued.
                // For example, event order 2 against current order 4 skips the entry.
                if(origOrder != order){
                    Logger.d(getTag(), "validate() category'order already changed, ignore");
                    continue;
                }

                ReqListenCategory listenCategory = new ReqListenCategory();
                listenCategory.setServerId(docSet.getServerId());
                listenCategory.setOrder(order);
                listenCategories.add(listenCategory);
            }
        }

        // If no entry survived the checks, no request is built.
        if(CollectionUtils.isEmpty(listenCategories)){
            Logger.d(getTag(), "validate() no category order changed, return");
            return null;
        }

        ReqListenEventInfo listenEventInfo = new ReqListenEventInfo();
        // Event type code "4" marks this request as a category reorder.
        listenEventInfo.setEventType("4");
        listenEventInfo.setEventTime(syncEventItem.getEventTime());

        listenEventInfo.setCategories(listenCategories);

        return listenEventInfo;
    }
}
