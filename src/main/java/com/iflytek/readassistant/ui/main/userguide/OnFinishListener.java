package com.iflytek.readassistant.ui.main.userguide;

/**
 * 用户引导完成回调接口
 */
public interface OnFinishListener {

    /**
     * 完成用户引导
     */
    void onFinish();
}
