/*
 * ColorDrawable whose intrinsic width is 10 dp, converted to pixels with the owner fragment's
 * context on each call, so the spacing follows screen density.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 间距Drawable
 */
final class SpacerDrawable extends ColorDrawable {
    final ExploreFragment owner;

    SpacerDrawable(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getIntrinsicWidth() {
        // 间距宽度为10DP
        return DimensionUtils.dip2px(owner.getContext(), 10.0);
    }
}
