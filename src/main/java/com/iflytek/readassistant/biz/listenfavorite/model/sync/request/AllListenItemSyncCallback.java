/*
 * Turns the raw result of the full listen-folder sync request into model lists and hands them to
 * an AllListenItemSyncListener. The network layer calls onResult with the parsed response. A null
 * response, a missing base block or a non-success code is routed through onError instead. On
 * success the category, item and relation arrays are each converted into a list and delivered
 * together with the server version. The listener is held only through WeakRef, so neither path
 * does anything further once it has been cleared.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.model.ListenRelation;
import com.iflytek.readassistant.dependency.generated.proto.message.GetAllListenItemSyncResponse;
import com.iflytek.ys.core.util.WeakRef;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * "取出所有听友夹记录"回调
 *
 */
final class AllListenItemSyncCallback implements ResponseListener {
    private static final String TAG = "GetAllListenItemSyncRequestHelper";

    /**
     * 弱引用listener
     */
    private WeakRef<AllListenItemSyncListener> listenerRef;

    /**
     * 构造函数
     *
     * @param listener listener
     */
    public AllListenItemSyncCallback(AllListenItemSyncListener listener) {
        this.listenerRef = new WeakRef<>(listener);
    }

    /**
     * 解析请求成功时的回调
     */
    @Override
    public final void onResult(long requestId, Object object) {
        // The cast assumes the request decoded the body into GetAllListenItemSyncResponse, as
        // GetAllListenItemSyncRequest.parseResponse does; any other type throws ClassCastException
        // here.
        GetAllListenItemSyncResponse getAllListenItemSyncResponse = (GetAllListenItemSyncResponse) object;
        // A null response is reported as "-4" and a response without its base block as "-5", so
        // callers can tell these local failures apart from server codes.
        if (getAllListenItemSyncResponse == null) {
            onError(requestId, "-4");
            return;
        }

        if (getAllListenItemSyncResponse.base == null) {
            onError(requestId, "-5");
            return;
        }
        String retCode = getAllListenItemSyncResponse.base.code;
        // 错误码非000000即是系统错误
        if (!"000000".equals(retCode)) {
            onError(requestId, retCode);
            return;
        }

        // 设置听友夹分类信息
        List<ListenCategory> listenCategoryList = new ArrayList<>();
        // Each array may be absent, and a null array yields an empty list rather than an error: a
        // sync with categories but no items still succeeds, with an empty item list.
        if (getAllListenItemSyncResponse.listenCategories != null) {
            for (com.iflytek.readassistant.dependency.generated.proto.model.ListenCategoryContent generatedCategory : getAllListenItemSyncResponse.listenCategories) {
                listenCategoryList.add(ListenCategory.fromGenerated(generatedCategory));
            }
        }

        // 设置听友夹内容信息
        List<ListenItem> listenItemList = new ArrayList<>();
        if (getAllListenItemSyncResponse.listenItems != null) {
            for (com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord generatedItem : getAllListenItemSyncResponse.listenItems) {
                listenItemList.add(ListenItem.fromRecord(generatedItem));
            }
        }

        // 设置听友夹关系信息
        List<ListenRelation> listenRelationList = new ArrayList<>();
        if (getAllListenItemSyncResponse.listenRelations != null) {
            for (com.iflytek.readassistant.dependency.generated.db.entity.ListenRelationRecord listenRelation : getAllListenItemSyncResponse.listenRelations) {
                listenRelationList.add(ListenRelation.fromRecord(listenRelation));
            }
        }

        Logger.d(TAG, "onResponse() listenCategoryList = " + listenCategoryList
                + ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList);
        // 响应回调
        AllListenItemSyncListener listener = this.listenerRef.get();
        // Unlike onError, a cleared listener is not logged here; the converted lists are simply
        // discarded.
        if (listener != null) {
            listener.onSuccess(listenCategoryList, listenItemList, listenRelationList,
                    getAllListenItemSyncResponse.version);
        }
    }

    /**
     * 解析请求失败时的回调
     */
    @Override
    public final void onError(long requestId, String errorCode) {
        // 打印错误日志
        Logger.d(TAG, "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);

        // 若回调监听器不为空，则响应回调
        AllListenItemSyncListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onError(errorCode);
        } else {
            // 打印错误日志
            Logger.d(TAG, "onErrorResponse()| result listener is null");
        }
    }
}
