package com.iflytek.readassistant.biz.explore.api;

import com.iflytek.readassistant.biz.explore.model.Channel;

import java.util.List;

/**
 * 频道管理
 */
public interface ChannelManager {

    /**
     * 获取频道列表
     *
     * @return 频道列表
     */
    List<Channel> getChannels();
    /**
     * 获取当前频道
     *
     * @return 当前频道
     */
    Channel getCurrentChannel();

    /**
     * 获取频道索引
     *
     * @return 当前频道索引
     */
    int getCurrentIndex();
    /**
     * 根据频道索引选择当前频道
     *
     * @param index 频道索引
     */
    void selectIndex(int index);

    /**
     * 重置为默认频道
     */
    void reset();

    /**
     * 刷新频道列表，刷新异步进行
     */
    void refresh();
}
