/* Stand-in for the maker's common library QQ share utilities (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class QQUtils {
    /** Whether the QQ app (com.tencent.mobileqq) is installed. */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
