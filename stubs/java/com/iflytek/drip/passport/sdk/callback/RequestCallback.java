/* Stand-in for the iFlytek drip passport SDK request callback (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.callback;

public interface RequestCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
