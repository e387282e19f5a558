/* Stand-in for the maker's common library push client (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

import android.util.Log;

/**
 * Plain stand-in for the push client: no push service can be reached here, so registering gets no
 * device token (the listener is not called) and no message ever arrives.
 */
public class PushClient {
    private final PushAliasManager aliasManager = new PushAliasManager(this);
    private PushListener pushListener;

    public void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    public void register(RegisterListener listener) {
        if (PushClientFactory.debug) {
            Log.d("PushClient", "register: no push service, no device token");
        }
    }

    public void onAppStart() {
        if (PushClientFactory.debug) {
            Log.d("PushClient", "onAppStart, listener = " + pushListener);
        }
    }

    /** Null: the device is not registered with a push service. */
    public String getDeviceToken() {
        return null;
    }

    public PushAliasManager getAliasManager() {
        return aliasManager;
    }
}
