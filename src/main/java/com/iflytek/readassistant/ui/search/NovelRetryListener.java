/*
 * Retries the novel search of the given fragment on click, and does nothing while that fragment's
 * presenter field is null.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class NovelRetryListener implements View.OnClickListener {
    final NovelSearchFragment fragment;

    NovelRetryListener(NovelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.retry();
        }
    }
}
