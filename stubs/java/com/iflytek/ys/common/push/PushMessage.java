/* Stand-in for the maker's common library push message (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

/** A message received from push: its content (JSON text) and the extra data sent with it. */
public class PushMessage {
    private final String content;
    private final String extra;

    public PushMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "PushMessage{content=" + content + ", extra=" + extra + "}";
    }
}
