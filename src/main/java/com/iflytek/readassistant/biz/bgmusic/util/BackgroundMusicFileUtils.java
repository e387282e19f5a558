/*
 * Copies one file to another path, creating the target's parent folders first, and reports success
 * as a boolean instead of throwing. It returns false for an empty path, a parent folder that
 * cannot be made, or any read or write error. Only errors during copying or closing are logged.
 */
package com.iflytek.readassistant.biz.bgmusic.util;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件的读写操作工具类
 */
public final class BackgroundMusicFileUtils {

    /**
     * The target path comes first and the source second. It returns true only after all bytes are
     * written and flushed, and an existing target file is overwritten.
     */
    public static boolean copyFile(String targetFilePath, String sourceFilePath) {
        boolean ret = false;

        FileInputStream fi = null;
        FileOutputStream fo = null;
        if (!StringUtils.isEmpty((CharSequence) targetFilePath)
                && !StringUtils.isEmpty((CharSequence) sourceFilePath)) {
            // 保证目标文件父目录存在
            boolean pathExists = false;
            if (!StringUtils.isEmpty((CharSequence) targetFilePath)) {
                File file = new File(targetFilePath);
                if (file.getParentFile().exists()
                        || file.getParentFile().mkdirs()) {
                    pathExists = true;
                }
            }

            // When the parent folder neither exists nor can be created, the method returns false
            // without opening either file.
            if (pathExists) {
                try {
                    fi = new FileInputStream(sourceFilePath);
                    fo = new FileOutputStream(targetFilePath);
                    // Reads in 128-byte chunks (1024 / 8).
                    byte arr[] = new byte[1024 / 8];
                    int count = 0;
                    // read returns -1 at end of file, and a short last chunk writes only its count
                    // bytes.
                    while ((count = fi.read(arr)) != -1) {
                        fo.write(arr, 0, count);
                    }
                    fo.flush();
                    ret = true;
                } catch (Exception e) {
                    Logger.error("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
                } finally {
                    // Each stream is closed in its own try, so a failed input close still lets the
                    // output close.
                    try {
                        if (fi != null) {
                            fi.close();
                        }
                    } catch (Exception e) {
                        Logger.error("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
                    }

                    try {
                        if (fo != null) {
                            fo.close();
                        }
                    } catch (Exception e) {
                        Logger.error("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
                    }
                }
            }
        }

        return ret;
    }
}
