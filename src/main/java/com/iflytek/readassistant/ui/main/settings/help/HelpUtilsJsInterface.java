/*
 * Script interface for the guide pages. WebView calls the `@JavascriptInterface` methods from its
 * own thread, so each one posts a `Runnable` to the activity's UI thread. That `Runnable` then
 * calls the matching `HelpActionListener` method, which may close the activity or touch views.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ui.browser.BaseJsInterface;

/** "HelpUtils" of the guide pages: close the page, open the help screen. */
public final class HelpUtilsJsInterface extends BaseJsInterface {
    private final Activity activity;
    private final HelpActionListener listener;

    public HelpUtilsJsInterface(Activity activity, WebView webView, HelpActionListener listener) {
        super(activity, webView);
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void close() {
        // Posting to the UI thread is needed because the listener may finish the activity, which
        // has to happen on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @JavascriptInterface
    public void openHelpSetting() {
        // Posted to the UI thread like `close`, so the listener always runs on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onOpenHelpSetting();
            }
        });
    }
}
