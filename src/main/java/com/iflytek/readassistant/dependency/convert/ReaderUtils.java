/*
 * Stateless helpers for reading features: blank-string checks, parent-path extraction, Chinese
 * relative-time labels, the ringer-mode check, opening an asset ring file, and guessing an article
 * title from its body. The two Context methods need a valid Context.
 */
package com.iflytek.readassistant.dependency.convert;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReaderUtils {

    /**
     * 判断一个字符串是否为空串：空字符串，全空白字符串，均返回true
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }

        // The loop catches strings that trim() leaves intact, such as ones made only of
        // ideographic spaces (U+3000), because trim removes only characters up to U+0020.
        char[] chs = str.toCharArray();
        for (char ch : chs) {
            if (!Character.isSpaceChar(ch) && !Character.isWhitespace(ch)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 从一个路径的字符串表示中获得父目录。
     * 假设路径分隔符为"/"。
     * 
     * @param path 路径
     * @return 父目录路径，不存在时为null
     */
    public static String parentPath(String path) {
        String parent = null;
        if (path != null) {
            int i = path.lastIndexOf('/');
            // Requiring i > 0 skips a slash at index 0: "/a" and "abc" give null, while "a/b/c"
            // gives "a/b".
            if (i > 0) {
                parent = path.substring(0, i);
            }
        }
        return parent;
    }

    private final static String FORMAT_MIN = "分钟前";
    private final static String FORMAT_HOUR = "个小时前";
    private final static String FORMAT_OLD = "yyyy-MM-dd";
    private final static String FORMAT_THIS_MOMENT = "刚刚";
    private final static String FORMAT_YESTERDAY = "昨天";

    /**
     * 时间距离现在的相对时间
     * 
     * @param time 需要换算的时间
     * @return "x分钟前"、"x小时前"、"昨天"、"yyyy-MM-dd"
     */
    public final static String formatRelativeTime(long time) {
        String formatTime = "";
        if (time <= 0) {
            return formatTime;
        }

        // A future time makes differ negative, so it falls into the first branch and gives "刚刚".
        long differ = System.currentTimeMillis() - time;
        // 1分钟前
        if (differ < 60000) {
            formatTime = FORMAT_THIS_MOMENT;
        }
        // 1小时前
        else if (differ < 3600000) {
            // Integer division rounds down: a differ of 90,000 ms gives 1, so the label is "1分钟前".
            formatTime = differ / 60000 + FORMAT_MIN;
        }
        // 超过1个小时，但是在24小时内
        else if (differ <= (24 * 3600 * 1000)) {
            // 超过1个小时，但是在24小时内
            formatTime = differ / 3600000 + FORMAT_HOUR;
        } else {
            // 昨天
            Calendar temp = new GregorianCalendar();
            // Only times older than 24 hours reach here; exactly 86,400,000 ms still shows
            // "24个小时前" above. Here the window from yesterday's midnight to today's midnight is
            // checked, and anything outside it is printed as yyyy-MM-dd.
            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH),
                    temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            long beginToday = temp.getTimeInMillis();

            Calendar temp2 = new GregorianCalendar();
            // Day-of-month minus one relies on the lenient GregorianCalendar: on the 1st, day 0
            // rolls back to the last day of the previous month.
            temp2.set(temp2.get(Calendar.YEAR), temp2.get(Calendar.MONTH),
                    temp2.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);

            long beginYesterday = temp2.getTimeInMillis();

            if (beginToday > time && time >= beginYesterday) {
                formatTime = FORMAT_YESTERDAY;
            } else {
                formatTime = DateUtils.format(time, FORMAT_OLD);
            }
        }
        return formatTime;
    }
    
    /**
     * 检测当前系统是否处于响(铃)模式
     * 
     * @param context
     * @return 是否处于响(铃)模式
     */
    public static boolean isRingNormalMode(Context context) {
        // 获取当前系统音频管理器进行判断
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate and silent modes both give false.
        boolean isNormal = (AudioManager.RINGER_MODE_NORMAL == audioManager.getRingerMode());

        Logger.debug("IflyHelper", "isRingNormalMode() | " + isNormal);
        return isNormal;
    }
    /**
     * 打开asset目录下的铃声文件
     * 
     * @param context 上下文对象
     * @param ringPath 铃声文件路径
     */
    public static void playNoticeRing(Context context, String ringPath) {
        Logger.debug("IflyHelper", "playNoticeRing(), ringPath=" + ringPath);
        try {
            // Only opens and closes the asset file. A missing file is logged, not thrown.
            context.getAssets().openFd(ringPath).close();
        } catch (IOException e) {
            Logger.error("IflyHelper", "playAssetRing()| error happened", e);
        }
    }
    private static final Pattern attachmentFilenamePattern = Pattern
            .compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    /**
     * 从文章正文中提取文章标题内容
     * <li>先剔除开头部分一直到第一个英文字符或者中文字符
     * <li>开头部分是以 逗号、句号、双引号、感叹号、问号（英文和中文）或换行 等结尾的子字符串
     * <li>如果以上情况不存在，则取一整行文本作为 标题
     * @param text
     * @return
     */
    public static String extractTitle(String text) {
        // Returned as is when text is null or empty, or when no title can be cut from it.
        String result = "文章";
        if (!StringUtils.isEmpty(text)) {
            // Step one skips leading characters up to the first printable ASCII character
            // (U+0021–U+007E) or one in U+2E80–U+FE4F; if there is none, the text is used
            // unchanged.
            String patternStr = "[\\u0021-\\u007E\\u2E80-\\uFE4F]";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                text = text.substring(matcher.start());
            }
            // Step two takes the longest opening run free of commas, 。, quote marks, exclamation
            // or question marks and line breaks: "  你好，世界" gives "你好".
            patternStr = "^[^\\uff0c,。\"“！\\!\\?\\？\\r\\n]+";
            pattern = Pattern.compile(patternStr);
            matcher = pattern.matcher(text);
            if (matcher.find()) {
                result = matcher.group(0);
            } else {
                // The fallback runs when the text begins with a stop character, such as a leading
                // '"' kept by step one, and takes the whole first line; if that fails too, as with
                // text made only of line breaks, "文章" remains.
                patternStr = "^[^\\r\\n]+";
                pattern = Pattern.compile(patternStr);
                matcher = pattern.matcher(text);
                if (matcher.find()) {
                    result = matcher.group(0);
                }
            }
        }
        return result;
    }
}
