package com.iflytek.readassistant.ui.feature;

/** The parts of the app that a build or a setting can switch off. */
public enum FeatureType {
    SHARE,
    CONTENT,
    SEARCH,
    NOVEL_MALL,
    AGREEMENT,
    PUSH,
    THIRD_LOGIN
}
