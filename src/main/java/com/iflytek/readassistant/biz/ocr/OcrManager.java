package com.iflytek.readassistant.biz.ocr;

import android.graphics.Bitmap;

import com.iflytek.ocr.OcrRecognizer;
import com.iflytek.ys.core.settings.SettingsManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text recognition from photos, limited to a number of pictures a day (global config
 * "ocr_limit_count").
 */
public final class OcrManager {
    private static final String KEY_LIMIT = "KEY_OCR_LIMIT_COUNT";
    private static final String KEY_USED_DATE = "KEY_OCR_USED_DATE";
    private static final String KEY_USED_COUNT = "KEY_OCR_USED_COUNT";
    private static final int DEFAULT_LIMIT = 20;

    private OcrManager() {
    }

    private static SettingsManager settings() {
        return SettingsManager.getSettings("FLYSETTING");
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Starts a new day's count when the day changed. */
    public static void init() {
        if (!today().equals(settings().getString(KEY_USED_DATE))) {
            settings().putString(KEY_USED_DATE, today());
            settings().putInt(KEY_USED_COUNT, 0);
        }
    }

    public static boolean canUseOcr() {
        return settings().getInt(KEY_USED_COUNT, 0) < settings().getInt(KEY_LIMIT, DEFAULT_LIMIT);
    }

    public static void setLimitCount(int limit) {
        settings().putInt(KEY_LIMIT, limit);
    }

    /** The text in the picture, "" if none was read; a read picture counts against the limit. */
    public static String recognize(Bitmap picture, String contentType) {
        String text = new OcrRecognizer().recognize(picture, contentType);
        if (text == null) {
            return "";
        }
        init();
        settings().putInt(KEY_USED_COUNT, settings().getInt(KEY_USED_COUNT, 0) + 1);
        return text;
    }
}
