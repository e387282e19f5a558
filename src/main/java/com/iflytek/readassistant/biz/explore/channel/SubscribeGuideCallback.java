/*
 * Lets the article presenter show, hide and query the subscribe guide view held in
 * SuggestArticleFragment's package-private subscribeGuide field, which is null until the
 * fragment's content is inflated.
 */
package com.iflytek.readassistant.biz.explore.channel;

import android.view.View;

import com.iflytek.readassistant.ui.main.article.SubscribeGuideListener;

final class SubscribeGuideCallback implements SubscribeGuideListener {
    final SuggestArticleFragment fragment;

    SubscribeGuideCallback(SuggestArticleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void setGuideVisible(boolean visible) {
        if (visible) {
            // Showing also calls onShow on the guide, while hiding sets GONE so the view takes no
            // layout space.
            fragment.subscribeGuide.setVisibility(View.VISIBLE);
            fragment.subscribeGuide.onShow();
            return;
        } else {
            fragment.subscribeGuide.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final boolean isGuideVisible() {
        // Reports false rather than failing while the view does not exist yet.
        return fragment.subscribeGuide != null && fragment.subscribeGuide.getVisibility() == View.VISIBLE;
    }

    @Override
    public final boolean canShow() {
        if (fragment.subscribeGuide == null) {
            return false;
        }
        return fragment.subscribeGuide.isShowable();
    }
}
