/*
 * Runs after SavePicTarget has written a picture: it looks for the file at path/fileName, shows
 * "保存失败" when it is absent, and otherwise asks the media scanner to index it and shows the saved
 * path. The context comes from target.owner.utils.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Intent;
import android.net.Uri;

import com.iflytek.ys.core.util.toast.ToastUtils;

import java.io.File;

/** Tells the media store and the user about a picture SavePicTarget wrote. */
final class PicSavedTask implements Runnable {
    final SavePicTarget target;
    final String path;
    final String fileName;

    PicSavedTask(SavePicTarget target, String path, String fileName) {
        this.target = target;
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File file = new File(path, fileName);
        if (!file.exists()) {
            ToastUtils.showToast(target.owner.utils.mContext, "保存失败");
            return;
        }
        // The scan broadcast lets gallery apps list the new file without waiting for a full media
        // rescan.
        target.owner.utils.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(target.owner.utils.mContext, "图片已保存至" + file.getAbsolutePath());
    }
}
