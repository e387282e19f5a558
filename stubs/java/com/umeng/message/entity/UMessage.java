/* Stand-in for the Umeng push message (com.umeng.message), not available here. */
package com.umeng.message.entity;

import org.json.JSONObject;

/** A push message kept as the JSON it came in. */
public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
