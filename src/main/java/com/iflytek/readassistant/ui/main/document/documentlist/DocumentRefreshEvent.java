/*
 * Carries no data; posting it on the DOCUMENT bus asks listeners such as DocumentListPresenter to
 * reload their list.
 */
package com.iflytek.readassistant.ui.main.document.documentlist;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 界面更新请求事件
 *
 */
public final class DocumentRefreshEvent extends EventBaseParam {

    public DocumentRefreshEvent() {
        super(null, null);
    }
}
