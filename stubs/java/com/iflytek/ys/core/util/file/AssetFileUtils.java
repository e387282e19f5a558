/* Stand-in for the maker's core library asset file helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetFileUtils {
    private AssetFileUtils() {
    }

    /** Text of a UTF-8 asset, null when it cannot be read. */
    public static String readAssetFile(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("utf-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyAssetFile(Context context, String assetPath, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** File name of the path without its extension, or the default when there is none. */
    public static String getFileNameOrDefault(String path, String def) {
        if (path == null) return def;
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        return name.isEmpty() ? def : name;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
