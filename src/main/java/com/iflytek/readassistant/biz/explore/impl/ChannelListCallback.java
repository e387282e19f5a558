/*
 * Applies a fetched channel list to ChannelManagerImpl. The result is prefixed with the follow
 * channel and compared with the owner's list while holding that list's lock. When they differ, the
 * server part is cached as JSON, the owner's list is replaced, the current channel is kept or
 * reset, and a ChannelChangedEvent is posted on the explore bus. Identical lists change nothing
 * and post no event. Errors are only logged.
 */
package com.iflytek.readassistant.biz.explore.impl;

import com.iflytek.readassistant.biz.explore.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 频道结果回调
 */
final class ChannelListCallback implements ResultCallback<List<Channel>> {

    final ChannelManagerImpl owner;

    ChannelListCallback(ChannelManagerImpl owner) {
        this.owner = owner;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final void onResult(List<Channel> result, long key) {
        Logger.debug("ChannelManagerImpl", "onResult() channels = " + result);

        List<Channel> channels = new ArrayList<>();
        //关注放在第一个位置
        channels.add(ChannelManagerImpl.followChannel);
        channels.addAll(result);
        synchronized (owner.channels) {
            // Comparing toString output checks names as well as ids, unlike Channel.equals, so a
            // renamed channel also counts as a change.
            if (!channels.toString().equals(owner.channels.toString())) {
                //缓存 下次打开使用
                try {
                    // Only the server channels are cached; the ChannelManagerImpl constructor puts
                    // the follow channel back in front when it loads the cache. An empty result is
                    // stored as "[]".
                    String channelsStr = CollectionUtils.isEmpty(result) ? "[]" :
                            JsonUtils.toJson(result);
                    SettingsManager.getSettings("FLYSETTING")
                            .putString("com.iflytek.readassistant.bookreader.KEY_CHANNEL_LIST", channelsStr);
                } catch (JSONException e) {
                    // A serialization failure only skips caching; the in-memory list is still
                    // replaced below.
                    Logger.error("ChannelManagerImpl", "handleChannelResult()", e);
                }

                //当前频道
                boolean hasOldRecommend = owner.channels.contains(ChannelManagerImpl.recommendChannel);
                owner.channels.clear();
                owner.channels.addAll(channels);
                boolean hasNewRecommend = owner.channels.contains(ChannelManagerImpl.recommendChannel);
                int oldIndex = owner.channels.indexOf(owner.currentChannel);

                //当前频道已不存在，或新增了推荐频道时，重置为默认频道
                if (oldIndex == -1 || (!hasOldRecommend && hasNewRecommend)) {
                    owner.updateCurrentChannel();
                } else {
                    // The current channel is pointed at the equal element of the new list, so it
                    // carries the fresh name.
                    owner.selectIndex(oldIndex);
                }
                //发送频道变更事件
                EventBusManager.getBus(EventBusType.EXPLORE)
                        .post(new ChannelChangedEvent());
            }
        }
    }

    @Override
    public final void onError(String s, String s1, long key) {
        Logger.debug("ChannelManagerImpl", "onError() s = " + s + ", s1 = " + s1);
    }
}
