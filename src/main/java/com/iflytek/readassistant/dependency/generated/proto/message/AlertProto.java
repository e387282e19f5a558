/*
 * An alert id and its text, carried as the alert field of ArticleResponse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class AlertProto extends NanoMessage {
    public String alertId, alertText;

    public AlertProto() {
        super("alertId", "alertText");
    }
}
