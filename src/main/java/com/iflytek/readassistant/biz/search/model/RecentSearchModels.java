/*
 * Hands out one lazily created model per search type, shared by every caller in the process; the
 * web and app models keep separate stored lists.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.business.search.SearchType;

/**
 * Recent Search Model
 */
public class RecentSearchModels {
    /**
     * 应用搜索Model
     */
    private static RecentSearchModel appModel;

    /**
     * 网页搜索Model
     */
    private static RecentSearchModel webModel;

    /**
     * 获取应用内搜索Model
     *
     * @return model
     */
    public static RecentSearchModel getAppModel() {
        if (appModel == null) {
            // The check is repeated under the class lock, so two threads that both pass the first
            // check still create only one instance.
            synchronized (RecentSearchModels.class) {
                if (appModel == null) {
                    appModel = new RecentSearchModelImpl(SearchType.APP);
                }
            }
        }
        return appModel;
    }

    /**
     * 获取网页搜索Model
     *
     * @return model
     */
    public static RecentSearchModel getWebModel() {
        if (webModel == null) {
            synchronized (RecentSearchModels.class) {
                if (webModel == null) {
                    webModel = new RecentSearchModelImpl(SearchType.WEB);
                }
            }
        }
        return webModel;
    }
}
