/* Stand-in for the maker's core library string helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String safe(String s) {
        return s == null ? "" : s;
    }

    public static boolean matches(String regex, String s) {
        return s != null && Pattern.matches(regex, s);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && s.endsWith(suffix);
    }

    public static String encode(String s) {
        try {
            return s == null ? null : URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static byte[] getBytes(String s, String charset) {
        try {
            return s == null ? null : s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }
}
