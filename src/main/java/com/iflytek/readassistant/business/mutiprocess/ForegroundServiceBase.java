/*
 * Gives the services in this package a shared way to go foreground. startForegroundCompat looks up
 * the public startForeground(int, Notification) by reflection on the given class and invokes it on
 * this instance. Subclasses supply getLogTag for the error logs and call the helper from onCreate.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Notification;
import android.app.Service;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;

/**
 * 描述: 前台服务基类
 */

abstract class ForegroundServiceBase extends Service {
    //反射参数，设置前台进程
    private static final Class<?>[] INT_NOTIFICATION_SIGNATURE = new Class[]{int.class,
            Notification.class};
    //反射参数，boolean
    private static final Class<?>[] BOOLEAN_PARAM_SIGNATURE = new Class[]{boolean.class};

    //下面三个参数是反射用的对象
    private Method startForegroundMethod;
    private Object[] startForegroundArgs = new Object[2];
    private Object[] setForegroundArgs = new Object[1];

    /**
     * description: 通过反射调用startForeground将服务设置为前台
     *
     * @param service 用于查找startForeground方法的服务类
     */
    protected final void startForegroundCompat(Class service) {

        Class serviceClass = service;
        try {
            // getMethod also finds the public startForeground that the class inherits from
            // Service; if the lookup fails, the method is cleared so the invoke step is skipped.
            startForegroundMethod = serviceClass.getMethod("startForeground",
                    INT_NOTIFICATION_SIGNATURE);
        } catch (Exception e) {
            Logger.error(getLogTag(), "", e.fillInStackTrace());
            startForegroundMethod = null;
        }

        Notification notification = new Notification();

        if (startForegroundMethod != null) {
            // Uses the fixed notification id 999999 with an empty Notification; an invoke failure
            // is logged and the service stays in the background.
            startForegroundArgs[0] = Integer.valueOf(999999);
            startForegroundArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (Exception e) {
                Logger.error(getLogTag(), "", e.fillInStackTrace());
            }
        }
    }

    /**
     * Tag for this class's logs and its subclasses' logs.
     */
    protected abstract String getLogTag();
}
