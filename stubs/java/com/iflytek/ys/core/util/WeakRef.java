/* Stand-in for the maker's core library weak reference holder (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util;

import java.lang.ref.WeakReference;

public class WeakRef<T> extends WeakReference<T> {
    public WeakRef(T referent) {
        super(referent);
    }
}
