/*
 * Routes a choice in the avatar source dialog to the matching permission request.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.ui.dialog.DialogItemClickListener;

final class AvatarSourceSelectListener implements DialogItemClickListener {
    final UserProfilePresenterImpl presenter;
    final Context context;

    AvatarSourceSelectListener(UserProfilePresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onItemClick(int type, View convertView, Object item) {
        // Type 0 starts the camera path by first asking for camera permission; every other type
        // takes the album path, asking for storage permission.
        if (type == 0) {
            // 开始拍照
            PermissionHelper.requestCameraPermission(context, new CameraPermissionCallback(presenter, context));
        } else {
            // 打开相册
            PermissionHelper.requestStoragePermission(context, new AlbumPickCallback(presenter, context));
        }
    }
}
