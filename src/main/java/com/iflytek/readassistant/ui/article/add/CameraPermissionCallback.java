/*
 * Reacts to the camera permission result requested from AddArticleClickListener. On grant it opens
 * OCRCameraActivity with a cache file path and a general content type. On denial it shows a toast
 * on the activity, reached through the listener.
 */
package com.iflytek.readassistant.ui.article.add;

import android.os.Bundle;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

final class CameraPermissionCallback implements PermissionCallback {
    final AddArticleClickListener listener;

    CameraPermissionCallback(final AddArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGranted() {
        final Bundle bundle = new Bundle();
        // The same path under the app directory is passed on every grant, so each launch points at
        // one shared cache file.
        bundle.putString("filePath", FileUtils.getAppDir(ReadAssistantApp.getAppContext()) + "/ocr_cache.jpg");
        bundle.putString("contentType", "general");
        ActivityNavigator.startActivity(this.listener.activity, OCRCameraActivity.class, bundle);
    }

    @Override
    public final void onDenied() {
        this.listener.activity.showToast("未获取到拍照权限");
    }
}
