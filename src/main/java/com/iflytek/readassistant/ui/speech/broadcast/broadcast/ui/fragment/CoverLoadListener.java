/*
 * Glide request listener for the novel cover on the info page, which toggles the title text drawn
 * over the default cover depending on whether the cover image loaded.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.ys.core.util.view.ViewUtils;

final class CoverLoadListener implements RequestListener {
    private final BroadcastInfoFragment fragment;
    private final OnlineReadable onlineReadable;

    CoverLoadListener(BroadcastInfoFragment fragment,
                      OnlineReadable onlineReadable) {
        this.fragment = fragment;
        this.onlineReadable = onlineReadable;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target,
                               boolean isFirstResource) {
        // 显示图片加载失败时展示的文字
        ViewUtils.setText(fragment.novelCoverTitle, onlineReadable.getDocument().getTitle(),
                View.GONE);
        // Returning false keeps Glide's normal handling, so the error drawable is still set on the
        // image view beneath the title text.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
                                   Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Once the real cover is shown, the fallback title text is hidden.
        fragment.novelCoverTitle.setVisibility(View.GONE);
        return false;
    }
}
