/*
 * Carries no data. Posting it on the DOCUMENT bus only signals that the document list changed.
 */
package com.iflytek.readassistant.ui.main.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 文档发生变化时通过事件总线发送的事件
 */
public final class EventDocumentChanged extends EventBaseParam {

    public EventDocumentChanged() {
        super(null, null);
    }
}
