/* Stand-in for the maker's common library multidex helper (com.iflytek.ys.common.multidex), not available here. */
package com.iflytek.ys.common.multidex;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Tells whether this is the separate ":multidex" process that installs secondary dex files. */
public class MultiProcessHelper {
    public static boolean isMultiDexProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName != null && info.processName.endsWith(":multidex");
            }
        }
        return false;
    }
}
