/*
 * Entry-card side of the hot-news feature, acting as the view for HotExpressPresenterContract. A
 * host list asks it to create an entry view, checks whether a recycled view is one, and binds card
 * data and the update count to it. Each bind gives the card a new EntryPresenterBridge, which
 * turns card clicks into presenter calls through this adapter's presenter. Play state is forwarded
 * only to the most recently created entry view.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenterContract;
import com.iflytek.readassistant.dependency.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;

public final class HotExpressEntryAdapter extends BaseView<HotExpressPresenterContract, Void> implements HotExpressEntryContract {
    /**
     * Holds only the last view returned by createView, and setPlayState updates only that view.
     */
    private HotExpressEntryView entryView;

    @Override
    public final void setPresenter(HotExpressPresenterContract presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public final void setData(Void o) {
        // 数据通过 bindView 设置，此处忽略
    }

    @Override
    public final View createView(Context context) {
        entryView = new HotExpressEntryView(context);
        return entryView;
    }

    @Override
    public final boolean isEntryView(View view) {
        return view instanceof HotExpressEntryView;
    }

    @Override
    public final void bindView(Context context, View view, CardsInfo cardsInfo, int updateCount) {
        // Views of other types are skipped, so passing a non-entry view has no effect.
        if (view instanceof HotExpressEntryView) {
            HotExpressEntryView hotExpressEntryView = (HotExpressEntryView) view;
            // Order within the bind: the badge is set, then the titles and theme, then a fresh
            // listener replaces the one from any earlier bind of this view.
            hotExpressEntryView.setUpdateCount(updateCount);
            hotExpressEntryView.setItem(cardsInfo);
            hotExpressEntryView.setListener(new EntryPresenterBridge(this, context));
        }
    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final void setPlayState(int playState) {
        if (entryView != null) {
            entryView.setPlayState(playState);
        }
    }
}
