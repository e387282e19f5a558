/*
 * Click handler for the jump button on the empty view. It posts a new EventDocumentCurrentPage on
 * the DOCUMENT bus and leaves the page switch to whatever listens on that bus.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentCurrentPage;

final class ErrorJumpClickListener implements View.OnClickListener {

    final DocumentListFragment documentListFragment;


    ErrorJumpClickListener(DocumentListFragment documentListFragment) {
        super();
        this.documentListFragment = documentListFragment;
    }

    @Override
    public void onClick(View v) {
        // 发送切换页面事件
        EventDocumentCurrentPage event = new EventDocumentCurrentPage();
        // A fresh event object is posted on each click, and no data is set on it here.
        EventBusManager.getBus(EventBusType.DOCUMENT).post(event);
    }
}
