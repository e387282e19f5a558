/*
 * Collects context about playback interruptions and reports it as IF06021 statistics. beginCollect
 * stores the network type and the session id when playback starts. collectInterruptInfo later
 * compares the current network with the stored one and adds background, screen and device details.
 * onAppStateChange keeps the background flag and the time the app went to background, and the
 * report reads both. Reports for a finished play, a changed network or a retried play are sent at
 * once, while others wait for a ping result through PingUtil and InterruptStatCallback; offline
 * play errors are recorded separately as IF06022.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.app.lifecycle.AppStateListener;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.event.BroadcastCodeEvent;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.common.BooleanUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.DeviceInfo;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 播放过程中断信息收集
 */
public class BroadcastInterruptCollectHelper implements AppStateListener {

    private static final String TAG = "BroadcastInterruptCollectHelper";

    private static volatile BroadcastInterruptCollectHelper instance;

    /**
     * Set by onAppStateChange; it starts false, so before the first state change the app counts as
     * foreground.
     */
    private boolean inBackground;

    /**
     * Network type captured by the last beginCollect; collectInterruptInfo calls equals on it, so
     * beginCollect must run before a report is built.
     */
    private String initialApn;
    //后台切换时间起点
    private long backgroundStartMillis;
    private boolean isRetry;

    /**
     * Session of the last beginCollect; reports for any other session id are dropped.
     */
    private long sessionId;

    /**
     * Registers for both event-bus channels and for app foreground/background changes.
     */
    private BroadcastInterruptCollectHelper() {
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT_READ, EventBusType.PLAY_ERROR);
        ActivityStack.getInstance().addAppStateListener(this);
    }

    public static BroadcastInterruptCollectHelper getInstance() {
        if (null == instance) {
            synchronized (BroadcastInterruptCollectHelper.class) {
                if (null == instance) {
                    instance = new BroadcastInterruptCollectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Gives the access point's string form when a network is available, otherwise the literal
     * NO_NETWORK, so losing the network between begin and interrupt counts as a network change.
     */
    private static String getNetworkType() {
        if (NetworkUtils.isNetworkAvailable()) {
            return DeviceInfo.getAccessPoint().toString();
        } else {
            return "NO_NETWORK";
        }
    }

    /**
     * 点击播放时触发
     */
    public final void beginCollect(long sessionId, boolean retry) {
        // Each call overwrites both values, so only the latest session is tracked; the retry flag
        // is true only when the caller passes retry and the controller reports that a retry has
        // happened.
        initialApn = getNetworkType();
        this.sessionId = sessionId;
        //是否重试（该次播放是否由重试触发）
        isRetry = DocumentBroadcastControllerImpl.getInstance().hasRetried() && retry;
    }

    /**
     * 播放异常触发
     */
    public final void collectInterruptInfo(long sessionId, int errorCode) {
        // Reports from an earlier session are ignored, and so are reports with error code -1024.
        if (this.sessionId != sessionId) {
            return;
        }
        if (-1024 == errorCode) {
            return;
        }

        Logger.debug(TAG, "collectInterruptInfo() errorCode = " + errorCode);
        final String endApn = getNetworkType();

        //记录当前收集到的数据
        final EventExtraBuilder stat = EventExtraBuilder.create();
        stat.setExtra("d_initial_apn", initialApn);
        stat.setExtra("d_end_apn", endApn);
        stat.setExtra("d_background", BooleanUtils.toText(inBackground));
        if (inBackground) {
            // Whole seconds spent in background, truncated: entering background 90,700 ms ago
            // gives 90.
            stat.setExtra("d_background_time", String.valueOf((int) ((System.currentTimeMillis() -
                    backgroundStartMillis) / 1000)));
        }
        stat.setExtra("d_error_code", String.valueOf(errorCode));
        stat.setExtra("d_screen_on", BooleanUtils.toText(DeviceInfo.isScreenOn(ReadAssistantApp.getAppContext())));
        stat.setExtra("d_manufacturer", DeviceInfo.getManufacturer());
        stat.setExtra("d_model", DeviceInfo.getModel());
        stat.setExtra("d_os_version", String.valueOf(DeviceInfo.getOsVersion()));
        stat.setExtra("d_is_retry", BooleanUtils.toText(isRetry));

        // Only an error on an unchanged network in a play that is not a retry waits for the ping;
        // InterruptStatCallback then adds the ping state to these same extras before recording
        // IF06021.
        if (errorCode == 0 || !initialApn.equals(endApn) || isRetry) {
            //播放完成、网络切换、重试，不需要ping
            DataStatisticsHelper.recordOpEvent("IF06021",
                    stat.getExtraMap());
        } else {
            //Ping测试
            PingUtil.getInstance().addCallback(new InterruptStatCallback(this, stat));
        }
    }

    /**
     * 切换前后台触发
     */
    @Override
    public final void onAppStateChange(boolean foreground) {
        Logger.debug(TAG, "onAppStateChange() foreground = " + foreground);
        // Only entering background updates the start time; on returning to foreground the old time
        // stays but is not reported, because inBackground is false.
        inBackground = !foreground;
        if (inBackground) {
            backgroundStartMillis = System.currentTimeMillis();
        }
    }

    public void onEventMainThread(EventBaseParam paramEvent) {
        // Play-error codes arrive here as strings and are recorded without any session check.
        if (paramEvent instanceof BroadcastCodeEvent) {
            // 播放错误
            BroadcastCodeEvent errorEvent = (BroadcastCodeEvent) paramEvent;
            String errorCode = errorEvent.getCode();
            // IF06022 is recorded only in offline mode. Online errors are handled through
            // collectInterruptInfo.
            if (OfflineManager.isOfflineMode()) {
                DataStatisticsHelper.recordOpEvent("IF06022",
                        EventExtraBuilder.create()
                                .setExtra("d_error_code", errorCode)
                                .getExtraMap());
            }

        }
    }
}
