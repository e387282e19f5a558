/*
 * Receives the result of the storage permission request made on import. When permission is granted
 * it opens AddLocalFileActivity with no extras; when it is denied it shows a toast.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.ui.novel.AddLocalFileActivity;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class StoragePermissionCallback implements PermissionCallback {

    final FileDocFragment fragment;

    /**
     * The fragment's context at the moment the import was clicked; both outcomes use it.
     */
    final Context context;

    StoragePermissionCallback(FileDocFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onGranted() {
        ActivityNavigator.startActivity(context,
                AddLocalFileActivity.class,
                null);
    }

    @Override
    public final void onDenied() {
        ToastUtils.show(context, "未获取到存储访问权限");
    }
}
