package com.iflytek.readassistant.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

/** Shows a web page (an agreement) under a title, with a close button. */
public class WebPageDialog {
    private final AlertDialog.Builder builder;

    public WebPageDialog(Context context, String title, String url) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        builder = new AlertDialog.Builder(context).setTitle(title).setView(webView);
    }

    public void setCloseButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void show() {
        builder.show();
    }
}
