package com.iflytek.readassistant.business.common.event;

import com.iflytek.readassistant.route.EventBaseParam;

/** The answer to a request: its result code ("000000" on success) and the server's tip. */
public class ResultEvent extends EventBaseParam {
    public ResultEvent(String code, String tip) {
        super(code, tip);
    }
}
