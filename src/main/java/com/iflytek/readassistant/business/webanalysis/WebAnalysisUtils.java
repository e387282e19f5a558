package com.iflytek.readassistant.business.webanalysis;

/**
 * 网页解析工具类
 * 
 */
public final class WebAnalysisUtils {
}
