/*
 * Glide listener for the novel cover on NovelDetailActivity that touches only coverView and the
 * novel title.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.view.ViewUtils;

/**
 * Hides coverView once a cover loads. On a load failure it passes the novel title to
 * ViewUtils.setText instead.
 */
final class CoverLoadListener implements RequestListener {
    final NovelDetailActivity activity;

    CoverLoadListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // Returning false in both callbacks lets Glide still update the target as it normally
        // would.
        ViewUtils.setText(this.activity.coverView, this.activity.novelItem.getTitle(), 8);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.activity.coverView.setVisibility(View.GONE);
        return false;
    }
}
