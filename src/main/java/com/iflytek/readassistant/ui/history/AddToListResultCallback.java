/*
 * Tells the user, through a toast, how adding a document to the listening list turned out: a
 * non-null document means it was added, and null shows an "add to list failed" message. Both
 * messages use the adapter's context.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;

/**
 * 添加到听单结果回调
 * 
 *
 */
final class AddToListResultCallback implements DocumentItemCallback {
    final ReadHistoryAdapter adapter;

    AddToListResultCallback(ReadHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDocumentReady(DocumentItem documentItem) {
        // 成功添加到听单则提示，否则提示失败
        if (null != documentItem) {
            DataUtils.showAddToListToast(adapter.context);
        } else {
            adapter.showToast("加入听单失败");
        }
    }
}
