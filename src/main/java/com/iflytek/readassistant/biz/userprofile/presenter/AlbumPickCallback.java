/*
 * Runs once storage permission is settled for choosing an avatar from the gallery. When granted,
 * it starts the system picker for external images with request code 100, which
 * UserProfilePresenterImpl.handleActivityResult matches. The context is cast to Activity, so it
 * must be one. When denied, an error appears on the presenter's view.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.ui.UserProfileView;
import com.iflytek.readassistant.business.permission.PermissionCallback;

final class AlbumPickCallback implements PermissionCallback {

    final UserProfilePresenterImpl presenter;
    final Context context;


    AlbumPickCallback(UserProfilePresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context)
                .startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied() {
        presenter.getView()
                .showError("未获取到打开系统相册权限");
    }
}
