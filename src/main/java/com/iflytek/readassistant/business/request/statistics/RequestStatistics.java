/*
 * A singleton keyed by request id. recordRequest stores the send time, the response-start and end
 * records log the time since then, and recordRequestEnd drops the entry. The other records only
 * log.
 */
package com.iflytek.readassistant.business.request.statistics;

import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times each protobuf request from send to end and logs command, sizes, latency and errors.
 */
public final class RequestStatistics {
    private static final String TAG = "RequestStatistics";
    private static final RequestStatistics INSTANCE = new RequestStatistics();

    /**
     * A concurrent map, so records for different requests can be made from different threads.
     */
    private final Map<Long, Long> startTimes = new ConcurrentHashMap<>();

    private RequestStatistics() {
    }

    public static RequestStatistics getInstance() {
        return INSTANCE;
    }

    public void recordRequest(long requestId, String cmd, int bodyLength) {
        startTimes.put(requestId, System.currentTimeMillis());
        Logger.debug(TAG, "request " + requestId + " cmd = " + cmd + " size = " + bodyLength);
    }

    public void recordResponseStart(long requestId) {
        Logger.debug(TAG, "response " + requestId + " after " + elapsed(requestId) + "ms");
    }

    public void recordResult(long requestId, int resultLength) {
        Logger.debug(TAG, "result " + requestId + " size = " + resultLength);
    }

    public void recordError(long requestId, String errorCode) {
        Logger.debug(TAG, "error " + requestId + " code = " + errorCode);
    }

    /**
     * Logs before removing the entry, because elapsed needs the start time. An id never recorded,
     * or already ended, logs -1.
     */
    public void recordRequestEnd(long requestId) {
        Logger.debug(TAG, "end " + requestId + " total " + elapsed(requestId) + "ms");
        startTimes.remove(requestId);
    }

    private long elapsed(long requestId) {
        Long start = startTimes.get(requestId);
        // Sent at 1000 ms and ended at 1350 ms, a request logs total 350ms.
        return start == null ? -1 : System.currentTimeMillis() - start;
    }
}
