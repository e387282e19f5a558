package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;

/**
 * Completes an interrupt report after a ping by adding the ping state, as the PingState result
 * minus one, to the extras gathered by BroadcastInterruptCollectHelper and recording them as
 * IF06021.
 */
final class InterruptStatCallback implements PingCallback {

    final BroadcastInterruptCollectHelper helper;
    final EventExtraBuilder stat;

    InterruptStatCallback(BroadcastInterruptCollectHelper helper, EventExtraBuilder stat) {
        this.helper = helper;
        this.stat = stat;
    }

    @Override
    public final void onPingResult(int result) {
        stat.setExtra("d_ping_state", String.valueOf(result - 1));
        DataStatisticsHelper.recordOpEvent("IF06021",
                stat.getExtraMap());
    }
}
