/*
 * Startup hook for the explore module that preloads content by loading the news model for id
 * "1000001", the recommend channel's id.
 */
package com.iflytek.readassistant.biz.explore;

import com.iflytek.readassistant.biz.explore.news.NewsModelFactory;
import com.iflytek.readassistant.route.startup.StartupRoute;

/**
 * 发现模块入口
 */
class ExploreModuleImpl implements StartupRoute {

    @Override
    public void init() {
        // 预加载推荐内容
        NewsModelFactory.getModel("1000001").load();
    }
}
