/*
 * Routes search-box events to SearchActivity. A search action from the box is turned into a click
 * on the activity's search button, so it follows the same path as tapping the button. A focus
 * change is only logged.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.readassistant.ui.search.presenter.SearchPresenter;
import com.iflytek.ys.core.util.log.Logger;

final class SearchCallbacks implements SearchBoxListener {
    final SearchActivity activity;

    SearchCallbacks(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchClick() {
        // Skipped when the activity has not yet set its search button.
        if (null != activity.searchButton) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public void onInputStateChanged(boolean hasFocus) {
        if (null != activity.searchPresenter) {
            SearchPresenter presenter = activity.searchPresenter;
            // Nothing but a log happens on a focus change, whatever the presenter state.
            Logger.d("SearchPresenter", "inputBoxFocusChange() | hasFocus= "
                    + hasFocus);
        }
    }
}
