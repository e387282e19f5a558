/*
 * Supplies a ColorDrawable whose intrinsic width is 10dp, converted to pixels with the fragment's
 * context on each call, so the tab strip can use it as the gap between titles.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.util.ui.DimensionUtils;

final class DividerDrawable extends ColorDrawable {

    final DocumentMainFragment fragment;

    DividerDrawable(DocumentMainFragment f) {
        fragment = f;
    }

    @Override
    public int getIntrinsicWidth() {
        return DimensionUtils.dip2px(fragment.getContext(), 10.0);
    }
}
