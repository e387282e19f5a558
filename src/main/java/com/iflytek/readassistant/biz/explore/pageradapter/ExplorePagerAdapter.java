/*
 * Builds one page fragment per channel for the explore ViewPager. It reads the list it shares with
 * ExploreFragment, so changes appear after notifyDataSetChanged. As a FragmentStatePagerAdapter it
 * destroys pages that leave the offscreen range and saves their state. setPrimaryItem records the
 * page on screen, and getPrimaryFragment returns it so that tab events reach that page.
 */
package com.iflytek.readassistant.biz.explore.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.channel.NewsChannelFragment;
import com.iflytek.readassistant.biz.explore.channel.SuggestArticleFragment;
import com.iflytek.readassistant.biz.explore.fragment.BaseChannelFragment;

import java.util.List;

public final class ExplorePagerAdapter extends FragmentStatePagerAdapter {
    private List<Channel> channels;
    private Fragment primaryFragment;

    public ExplorePagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public final Fragment getItem(int position) {
        BaseChannelFragment fragment;
        // The channel with id "0000000" gets a SuggestArticleFragment, and every other non-null
        // channel gets a NewsChannelFragment. A null entry yields no fragment.
        Channel channel = this.channels.get(position);

        if (channel == null) {
            fragment = null;
        } else if ("0000000".equals(channel.getId())) {
            fragment = new SuggestArticleFragment();
        } else {
            fragment = new NewsChannelFragment();
        }

        if (fragment != null) {
            // Lazy loading is switched off, and the channel set, before the pager attaches the
            // page, so its lifecycle callbacks can read getChannel.
            fragment.disableLazyLoad();
            fragment.setChannel(channel);
        }

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public final int getCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Calls with non-fragment objects leave the previous page recorded. Before the first call
        // the field is null.
        if (object instanceof Fragment) {
            this.primaryFragment = (Fragment) object;
        }

    }

    public final Fragment getPrimaryFragment() {
        return this.primaryFragment;
    }
}
