/*
 * Runs a foreground service with no binding, which BackgroundService starts on API 18 and above.
 * onCreate promotes it to foreground through the base class helper, then posts an
 * InnerServiceRunnable to run 150 ms later.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 描述: 运行在后台进程中的前台服务
 */

public class BackgroundInnerService extends ForegroundServiceBase {

    @Override
    protected String getLogTag() {
        return "BackgroundInnerService";
    }

    /**
     * description: 不提供绑定
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(getLogTag(), "onCreate");
        startForegroundCompat(BackgroundInnerService.class);

        //延时150毫秒执行
        Handler handler = new Handler();
        handler.postDelayed(new InnerServiceRunnable(this), 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getLogTag(), "onDestroy");
    }
}
