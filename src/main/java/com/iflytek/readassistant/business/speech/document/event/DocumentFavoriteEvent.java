/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 收藏了音频或文章 */
public class DocumentFavoriteEvent extends EventBaseParam {
    public DocumentFavoriteEvent() {
        super(null, null);
    }
}
