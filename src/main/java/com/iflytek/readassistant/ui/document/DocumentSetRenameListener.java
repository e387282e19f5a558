package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.model.DocumentSet;

/**
 * 听单重命名回调
 */
public interface DocumentSetRenameListener {

    /**
     * 听单重命名成功
     */
    void onRenamed(DocumentSet documentSet);

}
