/*
 * Last step of the camera path, run once storage permission is settled. When granted, it starts
 * the camera app and asks it to write the photo to the profile cache path, using request code 1.
 * handleActivityResult later opens the editor on that same path. The parent's context is cast to
 * Activity. Denial shows an error on the presenter's view.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.ui.UserProfileView;
import com.iflytek.readassistant.business.permission.PermissionCallback;

import java.io.File;

final class CameraCaptureCallback implements PermissionCallback {
    final CameraPermissionCallback parent;

    CameraCaptureCallback(CameraPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = AvatarFiles.getProfileCachePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        ((Activity) parent.context).startActivityForResult(intent,
                1);
    }

    @Override
    public void onDenied() {
        parent.presenter.getView()
                .showError("未获取到读取存储权限");
    }
}
