/*
 * First step of the camera path. A granted camera permission leads to a storage permission request
 * whose outcome goes to CameraCaptureCallback, which reads this object's presenter and context; a
 * denial reports an error through the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.business.permission.PermissionHelper;

final class CameraPermissionCallback implements PermissionCallback {
    final UserProfilePresenterImpl presenter;
    final Context context;

    CameraPermissionCallback(UserProfilePresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onGranted() {
        PermissionHelper.requestStoragePermission(context, new CameraCaptureCallback(this));
    }

    @Override
    public void onDenied() {
        presenter.showError("未获取到拍照权限");
    }
}
