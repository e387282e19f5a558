/*
 * Shares one ping run among several waiting callbacks. addCallback queues the callback and, when
 * no ping is running, sets pinging and starts a PingRunnable on TaskExecutor. Callbacks added
 * while a ping runs are answered by that same run. doPing runs the system ping command against a
 * fixed host and returns the lowercased output, or null when it fails.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.ys.core.thread.TaskExecutor;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PingUtil {

    static final String TAG = "PingUtil";

    private static volatile PingUtil instance;
    volatile boolean pinging;
    /**
     * Copy-on-write list, so callers can add callbacks while PingRunnable iterates and removes on
     * the executor thread.
     */
    List<PingCallback> callbacks = new CopyOnWriteArrayList<PingCallback>();

    private PingUtil() {
    }

    public static PingUtil getInstance() {
        if (null == instance) {
            synchronized (PingUtil.class) {
                if (null == instance) {
                    instance = new PingUtil();
                }
            }
        }
        return instance;
    }

    public final void addCallback(PingCallback callback) {
        callbacks.add(callback);
        if (!pinging) {
            pinging = true;
            TaskExecutor.executor.execute(new PingRunnable(this));
        }
    }

    /**
     * Blocks until the ping command's output ends; PingRunnable calls it on an executor thread.
     */
    static String doPing() {
        Process process = null;
        BufferedReader reader = null;
        String pingResult = null;
        try {
            // 当前我们只以百度作为验证地址
            process = Runtime.getRuntime().exec("ping -c 4 www.baidu.com");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
                Logger.debug("PingUtil", "ping() " + line);
            }
            pingResult = sb.toString().toLowerCase();
        } catch (Exception e) {
            // Any failure leaves the result null, which PingRunnable counts as zero replies.
            Logger.error(TAG, "", e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                    Logger.error(TAG, "", ignore);
                }
            }
            if (null != process) {
                // The process is destroyed on every path, including after a read failure.
                process.destroy();
            }
        }
        return pingResult;
    }
}
