/* Stand-in for the maker's core library result callback (com.iflytek.ys.core.callback), not available here. */
package com.iflytek.ys.core.callback;

/** Receives the result of an asynchronous call, or its error code and description, with the call's id. */
public interface ResultCallback<T> {
    void onResult(T result, long id);

    /** Callers that only want results may leave errors out. */
    default void onError(String errorCode, String errorDesc, long id) {
    }
}
