/*
 * Guesses whether the soft keyboard is open on each global layout of the activity root. It hides
 * and fades out the floating view while the keyboard is up, and shows it again otherwise.
 */
package com.iflytek.readassistant.ui.search;

import android.view.ViewTreeObserver;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;

// 软键盘显示检测
final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchActivity activity;

    SearchLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Logger.d("SearchActivity", "onGlobalLayout()");
        // A root height of 0 before the first layout would look like a huge gap, so that case is
        // skipped.
        if (activity.rootView.getHeight() > 0) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(activity.getWindow());
            int deltaHeight = ScreenUtils.getScreenHeight() - activity.rootView.getHeight();

            // The keyboard counts as open when the gap exceeds five status bars. Example: a status
            // bar of 60 px, a screen of 1920 and a root of 1100 give a gap of 820, which is over
            // 300, so the bar is hidden. A root of 1860 gives a gap of 60, so the bar is shown.
            if (deltaHeight > 5 * statusBarHeight) {
                activity.floatingView.setBarVisible(false);
                activity.floatingView.animate().alpha(0f);
            } else {
                activity.floatingView.setBarVisible(true);
                activity.floatingView.animate().alpha(1f);
            }
        }
    }
}
