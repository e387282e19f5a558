package com.iflytek.readassistant.biz.network.request.base;

/** Builds the log text of a request from its parts (messages print their fields). */
public final class RequestLogBuilder {
    private final StringBuilder text = new StringBuilder();

    public RequestLogBuilder append(Object part) {
        text.append(part).append('\n');
        return this;
    }

    public String build() {
        return text.toString();
    }
}
