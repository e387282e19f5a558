/*
 * Runs on the work thread to store an avatar bitmap as a JPEG file at the given path and, once it
 * is written, to start the upload through the presenter. Any exception is logged and ends the
 * task, so the upload is then not started.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;

final class SaveBitmapTask implements Runnable {
    final HeadPictureModifyPresenter presenter;
    final String filePath;
    final Bitmap bitmap;
    final ResultCallback callback;

    SaveBitmapTask(HeadPictureModifyPresenter presenter, String filePath, Bitmap bitmap, ResultCallback callback) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // An existing file is removed first, even when the bitmap is null and no new file
            // follows.
            if (file.exists()) {
                file.delete();
            }
            if (bitmap != null) {
                file.createNewFile();
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                // The upload starts only after the file has been written and flushed.
                presenter.modifyHeadPicture(bitmap, callback);
            }

        } catch (Exception e) {
            Logger.e("HeadPictureModifyPresenter", "run()| error happened", e);
        } finally {
            try {
                // The stream is null when the bitmap was null or opening failed, so close is
                // skipped.
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Logger.e("HeadPictureModifyPresenter", "run()| error happened", e);
            }
        }
    }
}
