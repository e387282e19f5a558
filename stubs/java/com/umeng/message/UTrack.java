/* Stand-in for the Umeng push click/dismiss tracking (com.umeng.message), not available here. Writes to the log. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public final class UTrack {
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        Log.d("UTrack", "click " + message.getRaw());
    }

    public void trackMsgDismissed(UMessage message) {
        Log.d("UTrack", "dismissed " + message.getRaw());
    }
}
