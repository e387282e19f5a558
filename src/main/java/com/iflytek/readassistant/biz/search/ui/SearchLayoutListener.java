/*
 * Shows or hides the activity's broadcast bar on each layout pass, depending on how much shorter
 * the root view is than the screen.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.ViewTreeObserver;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;

final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchWebActivity activity;

    SearchLayoutListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        Logger.d("SearchWebActivity", "onGlobalLayout()");
        int rootInvisibleHeight = activity.rootView.getHeight();
        // Height is zero before the first layout, so that pass is skipped. Example: a 24 px status
        // bar gives a 120 px threshold; a 1920 px screen with a 1200 px root differs by 720, so
        // the bar fades out.
        if (rootInvisibleHeight > 0) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(activity.getWindow());
            // 根布局明显小于屏幕高度时视为软键盘弹出，隐藏播报条
            if (ScreenUtils.getScreenHeight() - activity.rootView.getHeight() > statusBarHeight
                    * 5) {
                activity.broadcastBar.setBarVisible(false);
                activity.broadcastBar.animate()
                        .alpha(0);
            } else {
                activity.broadcastBar.setBarVisible(true);
                activity.broadcastBar.animate()
                        .alpha(1);
            }
        }
    }
}
