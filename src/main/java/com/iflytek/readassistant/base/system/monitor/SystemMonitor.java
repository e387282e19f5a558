/*
 * Watches chosen system changes and reports each one to a single SystemStateListener. startMonitor
 * takes the event types to watch. Phone, screen and network changes share one dynamically
 * registered BroadcastReceiver, while clipboard changes come through a ClipboardManager listener.
 * Every path ends in notifyListener, which wraps the type and state in a MonitorResult. A new
 * startMonitor, or stopMonitor, undoes the previous registration and drops the listener, so only
 * the last caller is told.
 */
package com.iflytek.readassistant.base.system.monitor;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.List;

/**
 * Watches phone calls, screen on/off, the clipboard and the network, and tells one listener.
 */
public final class SystemMonitor {
    /**
     * A single instance holds the one receiver, clipboard listener and state listener, all
     * replaced together.
     */
    private static final SystemMonitor INSTANCE = new SystemMonitor();
    private SystemStateListener listener;
    private BroadcastReceiver receiver;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    private SystemMonitor() {
    }

    public static SystemMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(List<SystemEventType> eventTypes, SystemStateListener stateListener) {
        // Clears the earlier receiver, clipboard listener and state listener first, so two starts
        // never leave two registrations behind.
        stopMonitor();
        this.listener = stateListener;
        Context context = ReadAssistantApp.getAppContext();
        IntentFilter filter = new IntentFilter();
        // An empty list registers nothing, but the listener is still stored.
        for (SystemEventType type : eventTypes) {
            switch (type) {
                case phone:
                    filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                    break;
                case screen:
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    break;
                case network:
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    break;
                case clipboard:
                    // Clipboard changes are not broadcasts, so they need their own listener
                    // outside the filter.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                            @Override
                            public void onPrimaryClipChanged() {
                                notifyListener(SystemEventType.clipboard, null);
                            }
                        };
                        clipboard.addPrimaryClipChangedListener(clipListener);
                    }
                    break;
                default:
                    break;
            }
        }
        // With only clipboard (or nothing) requested, no receiver is registered, and stopMonitor
        // then has no receiver to unregister.
        if (filter.countActions() > 0) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    String action = intent.getAction();
                    if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                        // The state is the EXTRA_STATE string of the phone broadcast.
                        notifyListener(SystemEventType.phone, intent.getStringExtra(TelephonyManager.EXTRA_STATE));
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        // Network changes carry no state; the listener must query the network
                        // itself.
                        notifyListener(SystemEventType.network, null);
                    } else {
                        // Only the two screen actions reach this branch, so the state is the
                        // action string itself, on or off.
                        notifyListener(SystemEventType.screen, action);
                    }
                }
            };
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Can be called when nothing is registered: each part is released only if it is set.
     */
    public synchronized void stopMonitor() {
        Context context = ReadAssistantApp.getAppContext();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (clipListener != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.removePrimaryClipChangedListener(clipListener);
            }
            clipListener = null;
        }
        // After this, pending callbacks find no listener and are dropped.
        listener = null;
    }

    private void notifyListener(SystemEventType type, String state) {
        // Reads the field once, so the null check and the call use the same listener even if it is
        // replaced meanwhile.
        SystemStateListener l = listener;
        if (l != null) {
            l.onStateChanged(type, new MonitorResult(type, state));
        }
    }
}
