/*
 * Reacts once an item has been added to the document list from the browser. It refreshes the
 * activity's collection button, then posts an EventDocumentChanged on the DOCUMENT bus so
 * subscribers learn the list changed, and finally shows the added-to-list toast. The item passed
 * in is not read.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;

/**
 * 通过WebView打开网页时，加入列表的回调
 */
final class BrowserDocumentCallback implements DocumentItemCallback {
    final BrowserActivity activity;

    BrowserDocumentCallback(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onDocumentReady(DocumentItem item) {
        activity.updateCollectionButton();

        EventBusManager.getBus(EventBusType.DOCUMENT).post(new EventDocumentChanged());
        DataUtils.showAddToListToast(activity);
    }
}
