/*
 * Holds one static mutable flag, false by default, shared process-wide.
 */
package com.iflytek.readassistant.dependency.config;

/**
 * 全局的静态配置类
 */
public final class AppConfig {
	public static boolean debugEnabled = false; // 是否开启调试日志
}
