/* Stand-in for the maker's common library app configuration (com.iflytek.ys.common.monitor), not available here. */
package com.iflytek.ys.common.monitor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's configuration: the meta-data of its manifest application entry (after CommonInitializer.init). */
public class AppConfigProvider {
    public static Bundle getConfig() {
        Context context = CommonInitializer.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
