/*
 * Lazily creates the single ChannelManagerImpl with double-checked locking. The first getInstance
 * call runs the constructor, which reads the cached channel list from settings.
 */
package com.iflytek.readassistant.biz.explore.impl;

import com.iflytek.readassistant.biz.explore.api.ChannelManager;

/**
 * 频道管理factory
 */
public class ChannelManagerFactory {

    private static ChannelManager instance;

    /**
     * 获取一个ChannelManager
     *
     * @return 单例的ChannelManager
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManagerFactory.class) {
                if (instance == null) {
                    instance = new ChannelManagerImpl();
                }
            }
        }
        return instance;
    }
}
