/* Stand-in for the maker's core library file helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.file;

import android.content.Context;

import com.iflytek.ys.core.util.toolkit.ToolkitInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /** The app's own storage directory (external files dir, else internal). */
    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getDirPath(String name) {
        return getAppDir(ToolkitInitializer.getContext()) + File.separator + name;
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static File getFileDiskCache(Context context) {
        return new File(context.getCacheDir(), "image_cache");
    }

    public static boolean prepareDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean writeBytes(String path, byte[] data, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
