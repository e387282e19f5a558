/*
 * Retry click for the subscribe search fragment, passed on to the fragment's presenter as a retry.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class SubscribeRetryListener implements View.OnClickListener {
    final SubscribeSearchFragment fragment;

    SubscribeRetryListener(SubscribeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no presenter set on the fragment, the click is ignored.
        if (fragment.presenter != null) {
            fragment.presenter.retry();
        }
    }
}
