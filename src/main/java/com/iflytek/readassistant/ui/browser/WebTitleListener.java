package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.ys.common.browser.listener.WebTitleChangeListener;

final class WebTitleListener implements WebTitleChangeListener {
    final BrowserActivity activity;
    WebTitleListener(BrowserActivity activity) {
        this.activity = activity;
    }

     @Override
     public final void onTitleChanged(String title) {
         // The page title is used only when titles are shown and no fixed title was given; a
         // preset title always wins.
         if (activity.browserData.isShowTitle() && TextUtils.isEmpty(activity.title)) {
             activity.titleView.setText(title);
         }
     }
}
