/*
 * Handles taps on the search page's back and search buttons by reading and writing the activity's
 * package-private fields directly. Back hides the soft keyboard before finishing, and search
 * copies the box text into searchWords and runs the query again.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

final class ActivityClickListener implements View.OnClickListener {

    final SearchLocalNovelActivity activity;

    ActivityClickListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn: {
                KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            }
            case R.id.btn_search: {
                // searchWords must be updated before refreshResults runs, because that method
                // queries with this field.
                activity.searchWords = activity.searchBox.getText();
                activity.searchBox.setText(activity.searchWords);
                activity.searchBox.setInputFocus(false);
                activity.refreshResults();
                break;
            }
            default:
                break;
        }
    }
}
