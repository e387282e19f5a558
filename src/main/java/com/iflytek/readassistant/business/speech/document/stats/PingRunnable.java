/*
 * Runs one ping off the caller's thread, turns the reply count into a PingState for every waiting
 * callback and removes each callback once it is answered. It then clears the pinging flag so the
 * next addCallback starts a new ping.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.ys.core.util.log.Logger;

final class PingRunnable implements Runnable {

    final PingUtil pingUtil;

    PingRunnable(PingUtil pingUtil) {
        this.pingUtil = pingUtil;
    }

    @Override
    public final void run() {
        String result = PingUtil.doPing();
        Logger.debug(PingUtil.TAG, "ping() ping result = " + result);
        // 按结果中"ttl"出现的次数统计收到的回包数
        int pingResult = 0;
        if (null != result) {
            String withoutTtl = result.replace("ttl", "");
            // Each removed "ttl" shortens the text by three, so four reply lines give 12 / 3 = 4;
            // doPing lowercases the output, so TTL matches as well.
            pingResult = (result.length() - withoutTtl.length()) / 3;
        }
        // Four packets are sent, so 4 means all replied; 0 covers no replies and a failed ping
        // with null output.
        if (pingResult == 4) {
            // The CopyOnWriteArrayList iterator walks a snapshot, so removing during the loop does
            // not disturb it.
            for (PingCallback callback : pingUtil.callbacks) {
                callback.onPingResult(PingState.SUCCESS);
                pingUtil.callbacks.remove(callback);
            }
        } else if (pingResult == 0) {
            for (PingCallback callback : pingUtil.callbacks) {
                callback.onPingResult(PingState.FAILED);
                pingUtil.callbacks.remove(callback);
            }
        } else {
            for (PingCallback callback : pingUtil.callbacks) {
                callback.onPingResult(PingState.PARTIAL);
                pingUtil.callbacks.remove(callback);
            }
        }
        pingUtil.pinging = false;
    }
}
