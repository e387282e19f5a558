/*
 * Handles taps on the add-article entry row. Each tap records an operation statistic and then
 * posts a new EventDocumentCurrentPage on the main event bus, leaving any page change to whichever
 * subscriber receives it there.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentCurrentPage;

/**
 * 添加文档入口的点击监听
 */

final class AddArticleClickListener implements View.OnClickListener {
    final DocumentAddArticleView addArticleView;

    AddArticleClickListener(DocumentAddArticleView addArticleView) {
        this.addArticleView = addArticleView;
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT01059");
        // A fresh event object is created for every tap, so subscribers never share an instance
        // between taps.
        EventBusManager.getBus(EventBusType.MAIN).post(
                new EventDocumentCurrentPage());
    }
}
