/*
 * Maps server and speech-playback error codes to user-facing Chinese messages and flags the one
 * code treated as a cancel. The static block fills one shared table once at class load;
 * getErrorMessage reads it and, when the table gives nothing usable, falls back to two numeric
 * playback ranges.
 */
package com.iflytek.readassistant.business.errormessage;

import com.iflytek.ys.core.util.common.NumberUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

/**
 * 出错码和出错信息对应类
 *
 */
public final class ErrorMessages {
    private static HashMap<String, String> MESSAGES = new HashMap<String, String>();

    static {
        MESSAGES.put("400-500", "网络异常，请检查您的网络设置");
        MESSAGES.put("801701", "网络异常，请检查您的网络设置");
        MESSAGES.put("801702", "网络异常，请检查您的网络设置");
        MESSAGES.put("801703", "网络异常，请检查您的网络设置");
        MESSAGES.put("801705", "网络异常，请检查您的网络设置");
        MESSAGES.put("801706", "网络异常，请检查您的网络设置");

        // Empty-string entries count as no message, so getErrorMessage treats them like missing
        // codes and tries its range checks.
        MESSAGES.put("100001", "");
        MESSAGES.put("100002", "");

        MESSAGES.put("200001", "");
        MESSAGES.put("200002", "获取数据失败，请稍后重试");
        MESSAGES.put("200003", "");
        MESSAGES.put("200004", "");
        MESSAGES.put("200005", "");

        MESSAGES.put("300001", "");

        MESSAGES.put("999999", "网络异常，请检查您的网络设置");
        // 10100 ~ 11099合成播报错误码间都用'该内容播报出错'提示
        MESSAGES.put("10100——11099", "");
        MESSAGES.put("10117", "不支持此类内容播报");

        // 20001 ~ 22005合成播报错误码间都用'该内容播报出错'提示
        MESSAGES.put("20001——22005", "");

        MESSAGES.put("800001", "网络未连接");
        MESSAGES.put("800002", "");

        MESSAGES.put("900001", "该内容播报出错");
        MESSAGES.put("900002", "播报功能出错，请稍后再试");

        MESSAGES.put("900003", "不支持此类内容播报");
        MESSAGES.put("900004", "播报功能出错，请稍后再试");
        MESSAGES.put("900005", "播报结束");
        MESSAGES.put("900006", "播报功能出错，请稍后再试");


        MESSAGES.put("300001", "");
        MESSAGES.put("300002", "");
        MESSAGES.put("300003", "");
        MESSAGES.put("300004", "获取数据失败，请稍后重试");
        MESSAGES.put("300005", "");

    }

    /**
     * 获取错误码对应的中文错误信息
     */
    public static String getErrorMessage(String errorCode) {
        String errorMsg;

        // 错误码为空时返回空串，否则查错误码表
        if (StringUtils.isEmpty((CharSequence) errorCode)) {
            errorMsg = "";
        } else {
            errorMsg = MESSAGES.get(errorCode);

            // Null or empty lookups fall through to the range checks, so "10200", which has no
            // entry, returns "该内容播报出错", while "10117" keeps its own entry; codes in neither range
            // return the lookup result unchanged.
            if (StringUtils.isEmpty((CharSequence) errorMsg)) {
                int code = NumberUtils.parseInt(errorCode);
                if (10100 <= code && code <= 11099) {
                    errorMsg = "该内容播报出错";
                }
                if (20001 <= code && code <= 22005) {
                    errorMsg = "该内容播报出错";
                }
            }
        }

        return errorMsg;
    }

    /**
     * 判断错误码是否不是取消
     */
    public static boolean isNotCanceled(String errorCode) {
        // Only the exact string "999998" counts as a cancel; null and every other code return
        // true.
        if ("999998".equals(errorCode)) {
            return false;
        } else {
            return true;
        }
    }
}
