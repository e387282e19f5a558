/*
 * Click handler for the footer's idle area that asks the footer's list to load more. It reads the
 * list from the footer at click time, so setListView must have run before the first tap.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    private final DefaultFooter footer;

    FooterClickListener(DefaultFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        footer.listView.loadMore();
    }
}
