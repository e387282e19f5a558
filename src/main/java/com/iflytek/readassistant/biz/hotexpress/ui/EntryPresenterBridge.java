/*
 * Adapts the entry card's EntryListener callbacks to presenter calls. It reads the adapter's
 * presenter at each click, so a presenter set after binding still receives the call.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenterContract;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;

final class EntryPresenterBridge implements EntryListener {
    final HotExpressEntryAdapter adapter;
    /**
     * This is the Context from bindView. openDetail needs it to start the detail activity.
     */
    private Context context;

    public EntryPresenterBridge(HotExpressEntryAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onOpenDetail(ReadConfig themeInfo) {
        adapter.presenter.openDetail(this.context, themeInfo);
    }

    @Override
    public final void onPlayAll() {
        adapter.presenter.playAll();
    }
}
