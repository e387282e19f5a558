/*
 * Opens or brings forward the broadcast screen when its notification is tapped, first recording
 * the tap with two statistics helpers. If the broadcast screen is already at the top of the
 * activity stack, it is started again only when the app is in the background. In that case the app
 * is in the foreground and nothing is opened. Otherwise the screen is launched through an implicit
 * intent action. Every path ends in finish(), so this activity shows nothing of its own.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.scene.StatisticsScene;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 负责打开播报界面的跳转页，处理打开播报界面流程
 */

public final class BroadcastJumpActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tag = "BroadcastJumpActivity";
        DataStatisticsHelper.recordActive(StatisticsScene.notifybar_click);

        UMengStatsHelper.getInstance();
        UMengStatsHelper.recordEvent(getApplicationContext(),
                "broadcastNotification_title_click");

        // notification bar直接拉起时的参数
        boolean appInForeground = ActivityStack.getInstance().isAppForeground();

        // 播报界面在顶层：指播报界面在栈顶，可见且可激活的界面，此时不用打开界面
        if (ActivityStack.getInstance().getTopActivity() instanceof BroadcastActivity) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(tag, "onCreate() broadcast activity is at top");
            }

            if (!appInForeground) {// 应用在后台
                if (Logger.isDebugEnabled()) {
                    Logger.debug(tag, "onCreate() app is in background, bring it to front");
                }
                ActivityNavigator.startActivity(this, BroadcastActivity.class, null);
            } else {// 其他情况
                if (Logger.isDebugEnabled()) {
                    Logger.debug(tag, "onCreate() app is in foreground, do nothing");
                }
            }
        } else {
            if (Logger.isDebugEnabled()) {
                Logger.debug(tag, "onCreate() broadcast activity is not at top, start it");
            }

            // 注意参数需与AndroidManifest的activity filter一致
            final Intent intent = new Intent("com.iflytek.readassistant.bookreader.ENTER_BROADCAST_ACTIVITY");
            startActivity(intent);
        }

        finish();
    }
}
