/*
 * On every login result, success or not, sends the page a JSON message through the JS interface,
 * of type loginSuccess and carrying the stored token.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.session.LoginResultCallback;

import org.json.JSONObject;

final class LoginSuccessCallback implements LoginResultCallback {
    final CommonUtilsJsInterface owner;
    final String token;

    LoginSuccessCallback(CommonUtilsJsInterface jsInterface, String loginToken) {
        owner = jsInterface;
        token = loginToken;
    }

    @Override
    public void onResult(boolean success) {
        JSONObject dataJson = JsonBuilder.create().put("token", token).toJsonObject();
        // Example shape: {"type":"loginSuccess","data":{"token":"<stored token>"}}.
        String result = JsonBuilder.create().put("type", "loginSuccess").put("data", dataJson).toJsonString();
        owner.injectWebViewClientOptionDone(result);
    }
}
