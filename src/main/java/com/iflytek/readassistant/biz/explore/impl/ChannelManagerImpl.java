/*
 * Keeps the explore channel list and the selected channel in memory. The constructor loads the
 * cached list from settings, or the follow and recommend defaults, with follow first, then picks
 * the current channel. refresh fetches a new list asynchronously, and ChannelListCallback writes
 * into the package-visible channels and currentChannel fields. The current channel defaults to
 * recommend when present, otherwise the first entry.
 */
package com.iflytek.readassistant.biz.explore.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.explore.api.ChannelManager;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.biz.explore.channelrequest.UserChannelRequestHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理实现
 */
final class ChannelManagerImpl implements ChannelManager {

    /** 默认频道 关注*/
    static final Channel followChannel = new Channel("0000000", "\u5173\u6ce8");

    /** 默认频道 推荐*/
    static final Channel recommendChannel = new Channel("1000001", "\u63a8\u8350");

    /**默认频道列表*/
    private static List<Channel> defaultChannels = new ArrayList<>();

    static {
        defaultChannels.add(followChannel);
        defaultChannels.add(recommendChannel);
    }

    /**
     * ChannelListCallback synchronizes on this list while replacing its contents.
     */
    final List<Channel> channels = new ArrayList<>();

    /**
     * Refers to an element of channels. It is set by the constructor and changed by
     * updateCurrentChannel and selectIndex.
     */
    Channel currentChannel;

    private UserChannelRequestHelper channelRequest;

    //初始化，添加本地频道，默认或缓存
    ChannelManagerImpl() {
        channels.clear();
        String cachedChannels = SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.KEY_CHANNEL_LIST");
        // A missing or empty cache gives the two default channels.
        if (TextUtils.isEmpty(cachedChannels)) {
            channels.addAll(new ArrayList<>(defaultChannels));
        } else {
            List<Channel> savedChannels = JsonUtils.parseList(cachedChannels, Channel.class);
            //关注为默认
            channels.add(followChannel);
            // A cache that parses to null or an empty list, such as "[]", leaves only the follow
            // channel.
            if (!CollectionUtils.isEmpty(savedChannels)) {
                channels.addAll(savedChannels);
            }
        }

        updateCurrentChannel();
    }

    /**
     * 更新当前频道
     */
    void updateCurrentChannel() {
        currentChannel = null;
        for (Channel channel : channels) {
            // Matching uses id-based equals, so a recommend entry loaded from the cache is found
            // even though it is a different object from recommendChannel.
            if (channel.equals(recommendChannel)) {
                currentChannel = channel;
                break;
            }
        }

        if (currentChannel == null) {
            // The follow channel is always added first, so get(0) returns it when no recommend
            // channel exists.
            currentChannel = channels.get(0);
        }
    }
    @Override
    public final List<Channel> getChannels() {
        // Returns a copy, so changes by callers do not touch the internal list.
        return new ArrayList<>(channels);
    }

    @Override
    public final void refresh() {
        Logger.debug("ChannelManagerImpl", "refreshChannels()");
        if (NetworkUtils.isNetworkAvailable()) {
            // The request helper is created once and reused for every later refresh, while each
            // refresh gets a fresh callback. Without network, refresh does nothing and no callback
            // runs.
            if (channelRequest == null) {
                channelRequest = new UserChannelRequestHelper();
            }

            channelRequest.requestChannels(new ChannelListCallback(this));
        }
    }

    @Override
    public final Channel getCurrentChannel() {
        return currentChannel;
    }

    @Override
    public final int getCurrentIndex() {
        // Gives -1 when the current channel is no longer in the list.
        return channels.indexOf(currentChannel);
    }

    @Override
    public final void selectIndex(int index) {
        // Out-of-range indexes fall back to 0. Example: selectIndex(5) with three channels selects
        // the follow channel.
        if (index < 0 || index >= channels.size()) {
            index = 0;
        }

        Channel selected = channels.get(index);
        // Picks the first element equal by id to the one at index. That is the element itself,
        // unless an earlier entry shares its id.
        for (Channel channel : channels) {
            if (channel.equals(selected)) {
                currentChannel = channel;
                break;
            }
        }
    }

    @Override
    public final void reset() {
        updateCurrentChannel();
    }
}
