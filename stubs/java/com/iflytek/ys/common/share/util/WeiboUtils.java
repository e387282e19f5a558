/* Stand-in for the maker's common library Weibo share utilities (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiboUtils {
    /** Whether the Weibo app (com.sina.weibo) is installed. */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
