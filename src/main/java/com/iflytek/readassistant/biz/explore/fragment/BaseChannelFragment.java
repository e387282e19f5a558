/*
 * Base for one channel page in the explore pager; it tracks whether the page is shown to the user.
 * setUserVisibleHint calls onVisible at once if the content is inflated. Otherwise it sets
 * pendingVisible, and onResume later consumes it and calls onVisible. Hiding only clears the
 * visible flag, which isVisibleState reports. setChannel must run before any lifecycle or tab
 * callback, because each of them logs channel.getName().
 */
package com.iflytek.readassistant.biz.explore.fragment;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.tabevent.ExploreTabListener;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.ys.core.util.log.Logger;

public abstract class BaseChannelFragment extends ContentFragment implements ExploreTabListener {
    /**
     * Set when the page became visible before its content existed. onResume clears it and fires
     * onVisible once.
     */
    private boolean pendingVisible;
    private boolean visible;
    private Channel channel;

    public BaseChannelFragment() {
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onResume() {
        Logger.debug("BaseChannelFragment", "onResume() channel = " + this.channel.getName());
        super.onResume();
        if (this.pendingVisible) {
            this.pendingVisible = false;
            this.onVisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("BaseChannelFragment", "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser + ", channel = " + this.channel.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // A pending request is cancelled first, so a visible-then-hidden sequence before inflation
        // never fires onVisible.
        this.pendingVisible = false;
        if (isVisibleToUser) {
            if (this.isContentInflated()) {
                this.onVisible();
            } else {
                this.pendingVisible = true;
            }
        } else if (this.isContentInflated()) {
            Logger.debug("BaseChannelFragment", "onHidden() channel = " + this.channel.getName());
            // Only cleared when the content exists. A hide before inflation just drops the pending
            // request.
            this.visible = false;
        }

    }

    @Override
    public void onTabClick() {
        Logger.debug("BaseChannelFragment", "onTabClick() channel = " + this.channel.getName());
    }

    @Override
    public void onExploreTabClick() {
        Logger.debug("BaseChannelFragment", "onExploreTabClick() channel = " + this.channel.getName());
    }

    @Override
    public void onExplorePageForeground() {
        Logger.debug("BaseChannelFragment", "onExplorePageForeground() channel = " + this.channel.getName());
    }

    @Override
    public final void onExplorePageBackground() {
        Logger.debug("BaseChannelFragment", "onExplorePageBackground() channel = " + this.channel.getName());
    }

    /**
     * Sets the flag that isVisibleState returns. An override that skips super leaves that flag
     * false.
     */
    protected void onVisible() {
        Logger.debug("BaseChannelFragment", "onVisible() channel = " + this.channel.getName());
        this.visible = true;
    }

    protected final boolean isVisibleState() {
        return this.visible;
    }
}
