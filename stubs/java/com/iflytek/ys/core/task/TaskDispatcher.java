/* Stand-in for the maker's core library task dispatcher (com.iflytek.ys.core.task), not available here. */
package com.iflytek.ys.core.task;

import com.iflytek.ys.core.thread.TaskExecutor;

public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ResultCallback task) {
        if (task instanceof Runnable) {
            TaskExecutor.executor.execute((Runnable) task);
        }
    }
}
