package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.model.ListenRelation;

import java.util.List;

/**
 * 数据同步接口监听器
 *
 */
public interface AllListenItemSyncListener {
    /**
     * 请求成功的回调
     */
    void onSuccess(List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList,
                   List<ListenRelation> listenRelationList, long currentVersion);

    /**
     * 请求失败的回调
     */
    void onError(String errorCode);
}
