/* Stand-in for the maker's core library reference holder (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util;

/** Holds its referent strongly: callers pass listeners that nothing else keeps. */
public class ReferenceHolder<T> {
    private final T referent;

    public ReferenceHolder(T referent) {
        this.referent = referent;
    }

    public T get() {
        return referent;
    }
}
