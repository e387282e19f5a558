/*
 * Drives the explore screen from the ChannelManager. On create it loads the stored channels and
 * current index into the view, joins the explore and main event buses and asks the manager to
 * refresh. Page selections are written back to the manager, and tab clicks either switch pages or
 * re-dispatch to the current page. Resume, pause and visibility changes become foreground and
 * background calls on the current tab's ExploreTabListener, gated by created and firstResume. Each
 * view access goes through getView, so calls made while no view is attached do nothing.
 */
package com.iflytek.readassistant.biz.explore.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.explore.api.ChannelManager;
import com.iflytek.readassistant.biz.explore.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.explore.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.tabevent.ExploreTabListener;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.article.ArticleRoute;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class ExplorePresenter extends BasePresenter<ExploreView> {
    /**
     * Set by handleCreate. Until then handlePause and handleUserVisibleHint do nothing.
     */
    private boolean created;
    /**
     * Makes the first resume skip the foreground dispatch. Later resumes dispatch it when the
     * fragment is visible to the user.
     */
    private boolean firstResume = true;
    private List<Channel> channels;
    /**
     * Assigned in handleCreate; handlePageSelected needs that call to have happened first.
     */
    private ChannelManager channelModel;

    public ExplorePresenter() {
    }

    public final void handleCreate() {
        Logger.debug("ExplorePresenter", "handleCreate()");
        this.created = true;
        this.channelModel = ChannelManagerFactory.getInstance();
        this.channels = this.channelModel.getChannels();
        this.getView().setChannels(this.channels);
        int currentChannelIndex = this.channelModel.getCurrentIndex();
        this.getView().setCurrentIndex(currentChannelIndex);
        // Registration comes after the view holds the stored channels, so a ChannelChangedEvent
        // from refresh replaces them rather than arriving first.
        EventBusManager.registerSafe(this, EventBusType.EXPLORE, EventBusType.MAIN);
        // The server's list arrives as ChannelChangedEvent and is cached for the next start.
        this.channelModel.refresh();
    }

    public final void handleTabClick(int index) {
        Logger.debug("ExplorePresenter", "handleTabClick() index = " + index);
        // Clicking the tab already shown sends onTabClick to that page. For example, with current
        // index 2, a click on 2 dispatches it, while a click on 3 only moves the pager, whose page
        // change then reaches handlePageSelected.
        if (this.getView().getCurrentIndex() == index) {
            Logger.debug("ExplorePresenter", "dispatchTabClick()");
            ExploreTabListener tabEvent = this.getView().getCurrentTab();
            if (tabEvent != null) {
                tabEvent.onTabClick();
            }
        } else {
            this.getView().setCurrentIndex(index);
        }

    }

    public final void handlePageSelected(int index) {
        Logger.debug("ExplorePresenter", "handlePageSelected() index = " + index);
        this.channelModel.selectIndex(index);
    }

    public final void handleResume() {
        Logger.debug("ExplorePresenter", "handleResume() isVisibleToUser = " + this.getView().getUserVisibleHint());
        // The first resume only clears the flag, even when the view is visible.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (this.getView().getUserVisibleHint()) {
            this.dispatchExplorePageForeground();
        }

    }

    public final void handlePause() {
        Logger.debug("ExplorePresenter", "handlePause() isVisibleToUser = " + this.getView().getUserVisibleHint());
        if (this.created) {
            ExploreView currentView = this.getView();
            // The finishing check is only possible when the view is a Fragment. Other views go
            // straight to the visibility check.
            if (currentView instanceof Fragment) {
                Activity activity = ((Fragment) currentView).getActivity();
                // While the activity is finishing, no background event is sent to the current tab.
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }

            if (this.getView().getUserVisibleHint()) {
                this.dispatchExplorePageBackground();
            }
        }

    }

    private void dispatchExplorePageForeground() {
        Logger.debug("ExplorePresenter", "dispatchExplorePageForeground()");
        ExploreTabListener tabEvent = this.getView().getCurrentTab();
        if (tabEvent != null) {
            tabEvent.onExplorePageForeground();
        }

    }

    private void dispatchExplorePageBackground() {
        Logger.debug("ExplorePresenter", "dispatchExplorePageBackground()");
        ExploreTabListener tabEvent = this.getView().getCurrentTab();
        if (tabEvent != null) {
            tabEvent.onExplorePageBackground();
        }

    }

    public final void handleUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("ExplorePresenter", "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        if (this.created) {
            // A hide sends onExplorePageBackground and a show sends onExplorePageForeground to
            // whatever page is primary at that moment.
            if (!isVisibleToUser) {
                this.dispatchExplorePageBackground();
            } else {
                this.dispatchExplorePageForeground();
            }
        }

    }

    /**
     * Receives events from the explore and main buses. A ChannelChangedEvent reloads the channels
     * and index from the manager. An ArticleRoute whose index is 1 dispatches onExploreTabClick to
     * the current page. Any other event is ignored.
     */
    public final void onEventMainThread(EventBaseParam eventBase) {
        if (eventBase instanceof ChannelChangedEvent) {
            this.channels = this.channelModel.getChannels();
            this.getView().setChannels(this.channels);
            int currentChannelIndex = this.channelModel.getCurrentIndex();
            this.getView().setCurrentIndex(currentChannelIndex);
        } else if (eventBase instanceof ArticleRoute && 1 == ((ArticleRoute) eventBase).index) {
            Logger.debug("ExplorePresenter", "dispatchExploreTabClick()");
            ExploreTabListener tabEvent = this.getView().getCurrentTab();
            if (tabEvent != null) {
                tabEvent.onExploreTabClick();
            }
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Leaves the same two buses that handleCreate joined.
        EventBusManager.unregisterSafe(this, EventBusType.EXPLORE, EventBusType.MAIN);
    }

    // Falls back to a no-op view while no view is attached
    private ExploreView getView() {
        // A new EmptyExploreView is built on each call while no view is attached.
        return this.view != null ? this.view : new EmptyExploreView();
    }
}
