package com.iflytek.readassistant.business.protocol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.copy.CopyReadDialogActivity;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Carries out the app's protocols in the main process (MainProcessService): actions of the
 * background monitor and uris sent by web pages to the local server.
 */
public final class ProtocolHandler {
    private static final String TAG = "ProtocolHandler";

    private ProtocolHandler() {
    }

    /** "clipboard": text was copied, the copy-read dialog offers to read it. */
    public static void handleAction(String action, Object data) {
        Logger.debug(TAG, "handleAction() action = " + action);
        if ("clipboard".equals(action)) {
            ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class, null);
        }
    }

    /** A uri with a "url" parameter opens that page in the browser; any other brings the app up. */
    public static void handleUri(String uri) {
        Logger.debug(TAG, "handleUri() uri = " + uri);
        Context context = ReadAssistantApp.getAppContext();
        String url = Uri.parse(uri).getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            ActivityNavigator.startActivity(context, BrowserData.create().setUrl(url));
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                ActivityNavigator.startActivity(context, intent);
            }
        }
    }
}
