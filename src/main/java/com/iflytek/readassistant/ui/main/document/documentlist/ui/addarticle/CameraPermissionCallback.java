/*
 * Continues the camera button once camera permission has been asked for. On grant, it opens the
 * OCR camera screen with a target file in the app cache directory and a "general" content type. On
 * denial, it shows an error on the page.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.os.Bundle;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.ys.core.util.file.FileUtils;

final class CameraPermissionCallback implements PermissionCallback {

    final AddArticleClickListener clickListener;

    CameraPermissionCallback(AddArticleClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted() {
        Bundle d = new Bundle();
        // The same fixed path is passed every time, so every capture is pointed at one file in the
        // cache directory.
        d.putString(
                "filePath",
                FileUtils.getCacheDirPath(ReadAssistantApp.getAppContext())
                        + "/ocr_cache.jpg");
        d.putString("contentType", "general");
        // Started as a plain activity, not for a result, so this screen sends nothing back to the
        // fragment.
        ActivityNavigator.startActivity(clickListener.addArticleFragment.getContext(),
                OCRCameraActivity.class, d);
    }

    @Override
    public void onDenied() {
        clickListener.addArticleFragment.showError("未获取到拍照权限");
    }
}
