package com.iflytek.readassistant.business.speech.document.countdown;

/**
 * 定时关闭的显示
 */
public interface CountDownView {
    /** 剩余时间，如 "14:59" */
    void showCountDownText(String countDownText);

    /** 播完当前文章后暂停 */
    void showPlayCurrentEnd();

    /** 未开启定时 */
    void showTimedClose();
}
