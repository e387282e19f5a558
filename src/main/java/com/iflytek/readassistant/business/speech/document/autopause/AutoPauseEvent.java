/*
 * Carries no code or data; both base-class arguments are null, so receivers match on its type
 * alone.
 */
package com.iflytek.readassistant.business.speech.document.autopause;

import com.iflytek.readassistant.route.EventBaseParam;

/** 播完当前文章后已自动停止播报 */
public final class AutoPauseEvent extends EventBaseParam {
    public AutoPauseEvent() {
        super(null, null);
    }
}
