/*
 * Reports whether one permission is held as a PermissionStatus. Before Android 6.0 it is always
 * granted. After a denial, only an Activity context can tell a rationale-eligible denial apart
 * from one with no rationale to show.
 */
package com.iflytek.readassistant.business.permission.check;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.business.permission.result.PermissionStatus;
import com.iflytek.ys.core.util.system.VersionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 权限检查帮助类
 *
 */
public final class PermissionChecker {

	@TargetApi(23)
	public static PermissionStatus checkPermission(final Context context,
			final String permission) {

		// 系统版本小于 6.0，默认允许
		if (!VersionUtils.isMarshmallowOrAbove()) {
			return PermissionStatus.granted;
		}

		// A null context or an empty permission name counts as granted instead of failing.
		if (context == null || StringUtils.isEmpty((CharSequence) permission)) {
			return PermissionStatus.granted;
		}

		if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return PermissionStatus.granted;
		}

		if (context instanceof Activity) {
			if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
				return PermissionStatus.denied;
			} else {
				return PermissionStatus.unrationale;
			}
		}

		// A non-Activity context cannot ask for a rationale, so its denials always come back as
		// plain denied.
		return PermissionStatus.denied;
	}
}
