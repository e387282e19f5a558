/*
 * Requests the content of listen-folder items by sid. requestItems copies the sids into a list,
 * and sendRequest validates it, fills ArticleRequest.folderItemSids and starts a
 * GetListenItemContentRequest. The result reaches the listener through
 * GetListenItemContentCallback. The listener is captured per request, so it must be set before
 * requestItems.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求"查询听友夹内容"数据接口
 *
 */
public final class GetListenItemContentRequestHelper {
    private static final String TAG = "GetListenItemContentRequestHelper";

    private GetListenItemContentListener listener;

    public GetListenItemContentRequestHelper() {
    }

    /**
     * 设置接口监听器
     */
    public final void setListener(GetListenItemContentListener listener) {
        this.listener = listener;
    }

    /**
     * 请求听友夹条目内容
     */
    public final void requestItems(String ... itemSid) {
        List<String> itemSidList = new ArrayList<>();
        // Calling with no arguments gives an empty list, which sendRequest rejects; a null array
        // makes Collections.addAll throw NullPointerException. Duplicate sids are kept.
        Collections.addAll(itemSidList, itemSid);
        sendRequest(itemSidList);
    }

    /**
     * 请求听友夹条目内容
     */
    private void sendRequest(List<String> listenItemSidList) {
        Logger.d(TAG, "sendRequest() listenItemSidList = " + listenItemSidList);

        if (CollectionUtils.isEmpty(listenItemSidList)) {
            if (listener != null) {
                listener.onError("-3");
            }
            return;
        }

        // 置新请求条件
        ArticleRequest requestMsg = new ArticleRequest();

        // 检查itemSid
        for (String itemSid : listenItemSidList) {
            // Any null or empty sid aborts the whole request with "-3"; for example ("a", "")
            // sends nothing. As in the empty-list case, the error goes straight to the listener on
            // the calling thread, not through the callback.
            if (TextUtils.isEmpty(itemSid)) {
                if (listener != null) {
                    listener.onError("-3");
                }
                return;
            }
        }
        requestMsg.folderItemSids = listenItemSidList.toArray(new String[0]);

        // 新建请求
        GetListenItemContentRequest request = new GetListenItemContentRequest(
                ReadAssistantApp.getAppContext(), requestMsg, new GetListenItemContentCallback(listener));
        request.start();
    }
}
