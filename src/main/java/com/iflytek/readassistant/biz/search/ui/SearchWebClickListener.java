/*
 * Handles the back and search buttons of the search screen; clicks from other views are ignored.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class SearchWebClickListener implements View.OnClickListener {
    final SearchWebActivity activity;

    SearchWebClickListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_web_back_btn:
                activity.finish();
                break;

            case R.id.search_web_search_btn:
                String key = activity.searchBox.getText();
                activity.searchBox.setText(key);
                // Drops input focus before searching. The raw text is passed on, and the presenter
                // trims it and rejects blank input.
                activity.searchBox.setInputFocus(false);
                activity.presenter.search(key);
                break;
            default:
                break;
        }
    }
}
