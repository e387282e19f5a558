/*
 * Continues the album button once storage permission has been asked for. On grant, it opens the
 * system image picker for a result with request code 100, which
 * AddArticleFragment.onActivityResult matches. On denial, it shows an error on the page.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.business.permission.PermissionCallback;

final class AlbumPermissionCallback implements PermissionCallback {

    final AddArticleClickListener clickListener;


    AlbumPermissionCallback(AddArticleClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Started from the fragment, so the picked image is delivered to the fragment's
        // onActivityResult.
        clickListener.addArticleFragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied() {
        clickListener.addArticleFragment.showError("未获取到打开系统相册权限");
    }
}
