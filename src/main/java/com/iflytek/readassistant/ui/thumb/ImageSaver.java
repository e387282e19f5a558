/*
 * Both save() overloads get the target File from prepare() and write through a stream that
 * try-with-resources closes. Errors are logged rather than thrown, so callers get no signal of
 * failure.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture (raw bytes, e.g. a GIF, or a bitmap as JPEG) into a folder, creating it. A
 * failure is logged and leaves no file.
 */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static void save(Context context, byte[] data, String dir, String fileName) {
        File file = prepare(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Logger.e("ImageSaver", "save()| failed", e);
            file.delete();
        }
    }

    public static void save(Context context, Bitmap bitmap, String dir, String fileName) {
        File file = prepare(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress() returns false instead of throwing; turning that into an IOException sends
            // it down the same log-and-delete path. Quality 100 is the highest JPEG setting.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("bitmap compress failed");
            }
        } catch (IOException e) {
            Logger.e("ImageSaver", "save()| failed", e);
            file.delete();
        }
    }

    private static File prepare(String dir, String fileName) {
        File folder = new File(dir);
        // The mkdirs() result is not checked; if the folder cannot be made, opening the stream
        // fails with an IOException and is handled there.
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
