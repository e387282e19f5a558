package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.data.model.DocumentItem;

/**
 * 数据项操作回调
 *
 */
public interface DocumentItemCallback {
    /**
     * 数据项就绪，即处于可分享、可编辑等状态
     * @param documentItem   数据项，注意得到的参数有可能为null
     */
    void onDocumentReady(DocumentItem documentItem);
}
