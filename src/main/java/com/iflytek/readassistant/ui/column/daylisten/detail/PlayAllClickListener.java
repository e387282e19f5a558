package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * Play-all button. It logs the event with the column duration, then plays only when the network is
 * up.
 */
final class PlayAllClickListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    PlayAllClickListener(DayListenArticleActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        // activity.column must be set, because it is read before the network check.
        DataStatisticsHelper.recordOpEvent("FT12003",
                EventExtraBuilder.create().setExtra("d_duration", activity.column.getDuration() + ""));
        
        if (NetworkUtils.isNetworkAvailable()) {
            activity.playAll();
        } else {
            activity.showToast("网络未连接");
        }
    }
}
