/*
 * Loads the document items of the currently selected category and hands them to the attached
 * DocumentListView, showing the empty state when there are none. register subscribes to the
 * DOCUMENT bus and performs the first load. After that, a DocumentRefreshEvent, or a
 * DocumentChangeEvent whose code is "000000", triggers a reload. onDetach unsubscribes. The
 * category id is fetched from the CategorySelector singleton at every load.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.presenter;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentRefreshEvent;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class DocumentListPresenter extends BasePresenter<DocumentListView> {
    private CategorySelector categorySelector = CategorySelector.getInstance();
    private List<DocumentItem> documents;

    /**
     * 注册事件监听
     */
    public final void register() {
        // The first load runs inside register and uses view, so the view must already be attached
        // when register is called.
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT);
        loadDocuments();
    }

    /**
     * 文集列表更新EventBus回调
     */
    public final void onEventMainThread(EventBaseParam event) {
        if (event instanceof DocumentRefreshEvent) {
            loadDocuments();
        } else if (event instanceof DocumentChangeEvent) {
            DocumentChangeEvent documentChangeEvent = (DocumentChangeEvent) event;
            Logger.d(DocumentListPresenter.class.getSimpleName()
                    , "handleEventNewsList()| event= "
                            + documentChangeEvent);
            // Any other code, null included, counts as failure, and the list keeps its current
            // content.
            if (!"000000".equals(((DocumentChangeEvent) event).getCode())) {
                Logger.d(DocumentListPresenter.class.getSimpleName(), "handleEventDocumentList()| "
                        + "not success, return");
            } else {
                loadDocuments();
            }
        }
    }

    /**
     * 加载文章列表
     */
    private void loadDocuments() {
        // 获取当前选择的分组
        String categoryId = categorySelector.getSelectedCategory();
        // The whole list is fetched again from DataUtils on each load rather than patched. A null
        // or empty result both lead to showEmpty.
        documents = DataUtils.getArticlesByCategory(categoryId);
        if (CollectionUtils.isEmpty(documents)) {
            view.showEmpty();
        } else {
            view.showDocuments(categoryId, documents);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBusManager.unregisterSafe(this, EventBusType.DOCUMENT);
    }
}
