package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Layout manager of the browser's list (the page as header, related news below). */
final class BrowserLayoutManager extends LinearLayoutManager {
    BrowserLayoutManager(Context context, BrowserActivity activity) {
        super(context);
    }
}
