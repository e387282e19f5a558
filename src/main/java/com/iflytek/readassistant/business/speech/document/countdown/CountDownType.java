/*
 * Timer options, each with a label and a minute count. CountDownManager schedules a timeout only
 * when minutes is above zero, so NONE and PLAY_CURRENT never start one.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

/**
 * 定时关闭的选项（顺序与定时关闭对话框中的各行一致）
 */
public enum CountDownType {
    NONE("不开启", 0),
    PLAY_CURRENT("播完当前", 0),
    MINUTES_15("15分钟", 15),
    MINUTES_30("30分钟", 30),
    MINUTES_60("60分钟", 60);

    private final String description;
    private final int minutes;

    CountDownType(String description, int minutes) {
        this.description = description;
        this.minutes = minutes;
    }

    public String getDescription() {
        return description;
    }

    /** 定时的分钟数，不计时的选项为 0 */
    public int getMinutes() {
        return minutes;
    }
}
