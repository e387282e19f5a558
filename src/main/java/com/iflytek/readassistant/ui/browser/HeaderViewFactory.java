/*
 * Supplies the header row of BrowserListAdapter. createView returns the adapter's existing
 * headerView instead of inflating one, and bindView only reapplies the skin.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

final class HeaderViewFactory implements ItemViewDelegate {
    final BrowserListAdapter adapter;
    HeaderViewFactory(BrowserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final View createView(Context p1, ViewGroup p2) {
        // Returns the same instance every time, so it is null until setHeaderView has run.
        return adapter.headerView;
    }

    @Override
    public final void bindView(View p1, Object p2) {
        SkinAttrBuilder.with((FrameLayout) p1).apply(true);
    }
}
