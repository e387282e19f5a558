/*
 * Shows the page's received title in the title view, but only when browserData asks for a title
 * and the activity has no title of its own.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.ys.common.browser.listener.TitleListener;

final class WebTitleListener implements TitleListener {
    final BrowserActivity activity;
    WebTitleListener(BrowserActivity activity) {
        this.activity = activity;
    }

     @Override
     public final void onReceivedTitle(String title) {
         if (activity.browserData.isShowTitle() && TextUtils.isEmpty(activity.title)) {
             activity.titleView.setText(title);
         }
     }
}
