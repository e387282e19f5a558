/*
 * No-op ExploreView that ExplorePresenter.getView returns while no view is attached. Its void
 * methods do nothing, getCurrentIndex gives 0, getCurrentTab gives null and getUserVisibleHint
 * gives false. Presenter calls made while no view is attached therefore change nothing and reach
 * no tab.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.tabevent.ExploreTabListener;

import java.util.List;

final class EmptyExploreView implements ExploreView {
    @Override
    public final void showError(String errorMessage) {
    }

    @Override
    public final void onChannelUpdate(String willMoveChannelId) {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void setChannels(List<Channel> channels) {
    }

    @Override
    public final void setCurrentIndex(int currentIndex) {
    }

    @Override
    public final int getCurrentIndex() {
        return 0;
    }

    @Override
    public final ExploreTabListener getCurrentTab() {
        return null;
    }

    @Override
    public final boolean getUserVisibleHint() {
        return false;
    }
}
