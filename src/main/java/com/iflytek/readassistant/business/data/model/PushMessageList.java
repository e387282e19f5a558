/*
 * One page of push messages with a flag telling whether more can be loaded. The list is held by
 * reference and is null until set.
 */
package com.iflytek.readassistant.business.data.model;

import java.util.List;

public final class PushMessageList {

    private List<PushMessageInfo> messages;
    private boolean hasMore;

    public List<PushMessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<PushMessageInfo> messages) {
        this.messages = messages;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
