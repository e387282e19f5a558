/*
 * Permission callback for storage access asked for by the JS interface. When access is granted, it
 * continues with the stored value by posting a StorageGrantedRunnable to the main thread's
 * handler. When access is denied, it shows a toast.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class StoragePermissionCallback implements PermissionCallback {
    final CommonUtilsJsInterface owner;
    final String value;

    StoragePermissionCallback(CommonUtilsJsInterface jsInterface, String value) {
        owner = jsInterface;
        this.value = value;
    }

    @Override
    public void onGranted() {
        ThreadManager.getMainHandler().post(new StorageGrantedRunnable(this));
    }

    @Override
    public void onDenied() {
        ToastUtils.showToast(owner.mContext, "未获取到存储访问权限");
    }
}
