/* Stand-in for the maker's common library Bluetooth helper (com.iflytek.ys.common.bluetooth), not available here. */
package com.iflytek.ys.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/** Tells whether Bluetooth is on and an audio (A2DP or headset) device is connected. */
public class BluetoothHelper {
    private static BluetoothHelper instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
    }

    public static synchronized BluetoothHelper getInstance(Context context) {
        init(context);
        return instance;
    }

    public boolean isEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null
                    && (adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
        } catch (SecurityException e) {
            return false;
        }
    }
}
