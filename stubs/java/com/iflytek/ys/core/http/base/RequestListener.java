/* Stand-in for the maker's core library HTTP request listener (com.iflytek.ys.core.http), not available here. */
package com.iflytek.ys.core.http.base;

/** Marker for objects that follow a request; the app's implementation declares no methods. */
public interface RequestListener {
}
