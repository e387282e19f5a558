/*
 * Handles the head picture upload result. On success it shows a toast, closes the loading dialog
 * and finishes the screen. On failure it shows a toast, closes the dialog and keeps the screen
 * open.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 头像上传回调
 *
 */
final class HeadPictureUploadCallback implements ResultCallback<Object> {

    final HeadPictureModifyActivity activity;

    HeadPictureUploadCallback(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResult(Object result, long id) {
		activity.showToast("修改头像成功");
		activity.dismissProgressDialog();
		activity.finish();
	}

	@Override
	public void onError(String error, String description, long id) {
		activity.showToast("修改头像失败");
		activity.dismissProgressDialog();
		// Once the file is gone, AvatarFiles.hasHeadPicture returns false, so the profile screen
		// stops loading it as the local avatar.
		AvatarFiles.deleteHeadPicture();
	}
    
}
