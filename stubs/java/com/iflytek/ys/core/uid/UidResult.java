/* Stand-in for the maker's core library uid result (com.iflytek.ys.core.uid), not available here. */
package com.iflytek.ys.core.uid;

public final class UidResult {
    private final String uid;

    UidResult(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
