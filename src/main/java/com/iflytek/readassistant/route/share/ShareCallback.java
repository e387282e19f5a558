/*
 * Callback whose one method receives the outcome of a share as a string.
 */
package com.iflytek.readassistant.route.share;

/**
 * 分享回调
 */
public interface ShareCallback {
    void onShareResult(String statue);

}
