/*
 * Hosts the background-process side of the app. Once created it goes foreground, starts
 * BackgroundInnerService on API 18 and above, schedules monitoring after five seconds and starts a
 * loopback socket server on its own thread. System events reach StateListener, which queues them
 * on the ServiceHandler held in handler; ServiceHandler then forwards them to MainProcessService.
 * The handler, listener and serverSocket fields are package-visible so those helper classes can
 * read and set them.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.base.system.monitor.SystemEventType;
import com.iflytek.readassistant.base.system.monitor.SystemMonitor;
import com.iflytek.ys.core.util.log.Logger;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundService extends ForegroundServiceBase{
    /**
     * Assigned in onCreate; StateListener drops any event that arrives while this is still null.
     */
    ServiceHandler handler;
    //系统状态变化的监听
    StateListener listener;

    /**
     * Set by SocketServerRunnable on the server thread when it binds.
     */
    ServerSocket serverSocket;

    /**
     * description: 注册电话、屏幕、剪贴板的状态监控
     */
    static void registerMonitor(BackgroundService service) {
        List<SystemEventType> eventTypes = new ArrayList<>();
        eventTypes.add(SystemEventType.phone);
        eventTypes.add(SystemEventType.screen);
        eventTypes.add(SystemEventType.clipboard);
        service.listener = new StateListener(service);
        SystemMonitor.getInstance().startMonitor(eventTypes, service.listener);
    }

    @Override
    protected String getLogTag() {
        return "BackgroundService";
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
        startForegroundCompat(BackgroundService.class);

        if (Build.VERSION.SDK_INT >= 18) {
            startService(new Intent(this, BackgroundInnerService.class));
        }

        handler = new ServiceHandler(this);
        // 延时5秒开启监控
        handler.postDelayed(new StartMonitorRunnable(this), 5 * 1000L);

        // 开启一个本地 socket 监听
        new Thread(new SocketServerRunnable(this)).start();
    }

    /**
     * description:
     * 1.START_STICKY：如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。
     * 2.START_NOT_STICKY：“非粘性的”。使用这个返回值时，如果在执行完onStartCommand后，服务被异常kill掉，系统不会自动重启该服务。
     * 3.START_REDELIVER_INTENT：重传Intent。使用这个返回值时，如果在执行完onStartCommand后，服务被异常kill掉，系统会自动重启该服务，并将Intent的值传入。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(getLogTag(), "onStartCommand");
        // Sticky: after the process is killed the system recreates the service, running onCreate
        // again and calling this with a possibly null intent, which is only logged here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the system monitor that registerMonitor started.
        SystemMonitor.getInstance().stopMonitor();
    }
}
