/* Stand-in for the maker's common library Wechat share utilities (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class WechatUtils {
    /** Whether the Wechat app (com.tencent.mm) is installed. */
    public static boolean isInstalled(Context context, String appId) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
