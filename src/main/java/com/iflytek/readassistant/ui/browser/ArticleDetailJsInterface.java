/*
 * Script bridge of the article page: getImageList turns the article's pictures into a JSON array
 * of urls, and share forwards the page's share request to the listener on the main thread.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.ys.core.thread.ThreadManager;

import org.json.JSONArray;

import java.util.List;

/** The article page's "ArticleDetailUtils": its large pictures and its share action. */
final class ArticleDetailJsInterface extends BaseJsInterface {
    private final List<ImageData> images;
    private final BrowserActionListener listener;

    ArticleDetailJsInterface(Context context, WebView webView, List<ImageData> images, BrowserActionListener listener) {
        super(context, webView);
        this.images = images;
        this.listener = listener;
    }

    /** Urls of the article's large pictures as a JSON array. */
    @JavascriptInterface
    public String getImageList() {
        // A null image list gives "[]"; otherwise each picture adds its url in list order, so two
        // pictures give a two-element array.
        JSONArray array = new JSONArray();
        if (images != null) {
            for (ImageData image : images) {
                array.put(image.getImageUrl());
            }
        }
        return array.toString();
    }

    @JavascriptInterface
    public void share() {
        // Methods marked @JavascriptInterface are called on a WebView background thread, so the
        // listener is posted to the main handler to run UI work.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onAction();
            }
        });
    }
}
