/*
 * Opens the system camera app once. When the camera returns, it compresses the returned bitmap to
 * a JPEG at the path given in the starting intent and opens OCRPicModifyActivity with the same
 * extras. It finishes itself in every outcome.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.common.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera app, stores it at "filePath" and hands it to OCRPicModifyActivity
 * (with the "contentType" to recognise).
 */
public class OCRCameraActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the camera request is already under way, so it is not
        // started again.
        if (savedInstanceState != null) {
            return;
        }
        try {
            // No file location is passed, so the camera app returns its picture as a bitmap in the
            // "data" extra.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            showToast("无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or missing data yields null, so nothing is saved and the activity
        // simply finishes.
        Bitmap photo = (resultCode == RESULT_OK && data != null) ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo != null) {
            String filePath = getIntent().getStringExtra("filePath");
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // compress reports failure by returning false rather than throwing, so the false
                // is turned into an IOException to reach the same failure toast.
                if (!photo.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("bitmap compress failed");
                }
                // Passing all the extras keeps contentType and filePath for the next screen.
                ActivityNavigator.startActivity(this, OCRPicModifyActivity.class, getIntent().getExtras());
            } catch (IOException e) {
                showToast("图片保存失败");
            }
        }
        // Reached after success, failure and cancel alike.
        finish();
    }
}
