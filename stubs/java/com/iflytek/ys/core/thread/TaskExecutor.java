/* Stand-in for the maker's core library task executor (com.iflytek.ys.core.thread), not available here. */
package com.iflytek.ys.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A shared pool for background jobs; its daemon threads do not keep a JVM run alive. */
public final class TaskExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ys-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }
}
