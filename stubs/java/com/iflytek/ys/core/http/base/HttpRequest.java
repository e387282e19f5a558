/* Stand-in for the maker's core library HTTP request (com.iflytek.ys.core.http), not available here. */
package com.iflytek.ys.core.http.base;

import com.iflytek.ys.core.http.listener.HttpResponseListener;

/** One HTTP exchange; send() returns at once and the listener hears the outcome on a worker thread. */
public interface HttpRequest {
    int TYPE_GET = 0;
    int TYPE_POST = 1;

    long getRequestId();

    /** TYPE_POST when a body was sent, else TYPE_GET. */
    int getType();

    void setResponseListener(HttpResponseListener listener);

    void send(String url, byte[] body);
}
