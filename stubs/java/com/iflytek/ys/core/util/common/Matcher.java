/* Stand-in for the maker's core library item matcher (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

public interface Matcher<T, K> {
    boolean matches(T item, K key);
}
