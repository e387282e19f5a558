/*
 * Payload-free event; both base-class arguments are null, so only its type matters.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** 删除或清除了收藏的音频或文章 */
public class FavoriteDeleteEvent extends EventBaseParam {
    public FavoriteDeleteEvent() {
        super(null, null);
    }
}
