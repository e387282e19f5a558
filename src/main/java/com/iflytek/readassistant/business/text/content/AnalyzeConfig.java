package com.iflytek.readassistant.business.text.content;

import com.iflytek.readassistant.ReadAssistantApp;

/** The app's own text directory: files the app writes there are UTF-8 and need no detection. */
public final class AnalyzeConfig {

    private static final AnalyzeConfig INSTANCE = new AnalyzeConfig();

    private AnalyzeConfig() {
    }

    public static AnalyzeConfig getInstance() {
        return INSTANCE;
    }

    public String getDirectory() {
        return ReadAssistantApp.getAppContext().getFilesDir().getPath();
    }
}
