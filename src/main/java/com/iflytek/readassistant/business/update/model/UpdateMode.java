package com.iflytek.readassistant.business.update.model;

/**
 * 版本更新检测类型
 *
 */
public enum UpdateMode {
    /**
     * A null mode passed to VersionRequest is treated as auto.
     */
    auto, // 自动检测
    manual, // 手动检测
}
