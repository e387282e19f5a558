/* Stand-in for the maker's core library task type (com.iflytek.ys.core.task), not available here. */
package com.iflytek.ys.core.task;

/** A task handed to TaskDispatcher; one that is also a Runnable is run in the background. */
public interface ResultCallback {
}
