/*
 * Converts the response of the listen-folder content query into ListenItem objects for a
 * GetListenItemContentListener. onResult rejects a null response ("-4"), a missing base ("-5") and
 * any code other than "000000" by calling onError, which forwards the code. Otherwise each
 * ListenItemContent becomes a ListenItem with its sid, cid, source and an article converted by
 * ModelConverter. The listener is reached through WeakRef, and on both paths a cleared listener is
 * only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.generated.proto.message.GetListenItemContentResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;
import com.iflytek.ys.core.util.WeakRef;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * "查询听友夹内容"回调
 *
 */
final class GetListenItemContentCallback implements ResponseListener {
    private static final String TAG = "GetListenItemContentRequestHelper";

    /**
     * 弱引用listener
     */
    private WeakRef<GetListenItemContentListener> listenerRef;

    /**
     * 构造函数
     *
     * @param listener listener
     */
    public GetListenItemContentCallback(GetListenItemContentListener listener) {
        this.listenerRef = new WeakRef<>(listener);
    }

    /**
     * 解析请求成功时的回调
     */
    @Override
    public final void onResult(long requestId, Object object) {
        // The cast relies on GetListenItemContentRequest.parseResponse producing a
        // GetListenItemContentResponse; another type throws ClassCastException.
        GetListenItemContentResponse listenItemContentResponse = (GetListenItemContentResponse) object;
        if (listenItemContentResponse == null) {
            onError(requestId, "-4");
            return;
        }

        if (listenItemContentResponse.base == null) {
            onError(requestId, "-5");
            return;
        }
        String retCode = listenItemContentResponse.base.code;
        // 错误码非000000即是系统错误
        if (!"000000".equals(retCode)) {
            onError(requestId, retCode);
            return;
        }

        List<ListenItem> listenItemList = new ArrayList<>();
        ListenItem listenItem;
        // A null itemContents array is not an error: the listener gets onSuccess with an empty
        // list.
        if (listenItemContentResponse.itemContents != null) {
            for (ListenItemContent listenItemContent : listenItemContentResponse.itemContents) {
                // Only these four fields are set; everything else on the new ListenItem keeps its
                // default value.
                listenItem = new ListenItem();
                // 设置ItemSid
                listenItem.setItemSid(listenItemContent.itemSid);
                // 设置itemCid
                listenItem.setItemCid(listenItemContent.itemCid);
                // 设置source
                listenItem.setSource(listenItemContent.source);
                // 设置ArticleInfo
                listenItem.setArticleInfo(ModelConverter.convertItem(listenItemContent.article));

                // Items are added in response order, one ListenItem per element.
                listenItemList.add(listenItem);
            }
        }

        Logger.d(TAG, "onResponse() listenItemList = " + listenItemList);
        // 响应回调
        GetListenItemContentListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onSuccess(listenItemList);
        } else {
            Logger.d(TAG, "onResponse() listener is recycled");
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
        GetListenItemContentListener resultListener = listenerRef.get();
        // onError is also the exit for the three rejection cases in onResult, so listeners receive
        // local and server codes through the same method.
        if (resultListener != null) {
            resultListener.onError(errorCode);
        } else {
            // 打印错误日志
            Logger.d(TAG, "onErrorResponse()| result listener is null");
        }
    }
}
