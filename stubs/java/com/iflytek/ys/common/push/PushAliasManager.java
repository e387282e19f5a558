/* Stand-in for the maker's common library push alias manager (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

/** Binds aliases to the device, which needs the device token of a push registration. */
public class PushAliasManager {
    private final PushClient client;

    PushAliasManager(PushClient client) {
        this.client = client;
    }

    /** The stand-in client never has a device token, so the bind fails. */
    public void addAlias(String alias, String type, AliasCallback callback) {
        callback.onError("device token " + client.getDeviceToken() + ", cannot bind alias " + type + ":" + alias);
    }
}
