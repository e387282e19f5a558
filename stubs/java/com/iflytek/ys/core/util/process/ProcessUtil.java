/* Stand-in for the maker's core library process helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    /** Whether this is the app's sub-process with the given name ("pkg:name"). */
    public static boolean isProcessNamed(Context context, String name) {
        return (context.getPackageName() + ":" + name).equals(getProcessName(context));
    }
}
