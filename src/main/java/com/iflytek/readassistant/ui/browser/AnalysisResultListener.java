/*
 * Receives a successful web page analysis result passed on by BrowserAnalysisCallback.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

/**
 * 解析响应回调接口
 */
interface AnalysisResultListener {
    void handle(WebAnalysisInfo info);
}
