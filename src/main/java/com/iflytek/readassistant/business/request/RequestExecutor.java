package com.iflytek.readassistant.business.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs request tasks one after another off the calling thread. */
public final class RequestExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private RequestExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
