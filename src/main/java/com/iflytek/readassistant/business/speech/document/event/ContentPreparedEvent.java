/*
 * One event type covers both outcomes; receivers check isSuccess, which is fixed at construction
 * because the field is final.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 当前文章的内容加载完成（成功或失败） */
public class ContentPreparedEvent extends EventBaseParam {
    private final boolean success;

    public ContentPreparedEvent(boolean success) {
        super(null, null);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
