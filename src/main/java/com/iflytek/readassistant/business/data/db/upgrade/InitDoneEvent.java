/*
 * Event posted on the data bus after the database upgrade thread has notified its listeners.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 本地数据初始化升级完成发送
 */
public final class InitDoneEvent extends EventBaseParam {
    public InitDoneEvent() {
        super("000000", "初始化完成");
    }
}
