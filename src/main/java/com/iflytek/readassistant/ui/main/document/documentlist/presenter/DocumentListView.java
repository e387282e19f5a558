package com.iflytek.readassistant.ui.main.document.documentlist.presenter;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.business.data.model.DocumentItem;

import java.util.List;

/**
 * 文集列表view
 */
public interface DocumentListView extends BaseView {

    /**
     * 更新文集列表
     * @param categoryId 文集分组id
     * @param documents 文集列表
     */
    void showDocuments(String categoryId, List<DocumentItem> documents);

    /**
     * 列表为空
     */
    void showEmpty();
}
