/*
 * Drives the subscribe tab: it fixes the type to subscribe, uses a plain
 * SearchContentListPresenter tagged with the subscribe category, adds no local cards, and keeps
 * only result cards that carry a first subscription.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅搜索列表界面P层
 */
public final class SubscribeSearchPresenter extends SearchListPresenter<SearchType> {

    public SubscribeSearchPresenter() {
        super(SearchType.subscribe);
    }

    @Override
    protected SearchContentListPresenter<SearchType> createContentList() {
        SearchContentListPresenter<SearchType> searchContentList = new SearchContentListPresenter<>();
        searchContentList.setCategory(SearchType.subscribe);
        return searchContentList;
    }

    @Override
    protected List<CardsInfo> getLocalResults() {
        return null;
    }

    @Override
    protected List<CardsInfo> filterResults(List<CardsInfo> cardsInfos) {
        if (CollectionUtils.isEmpty(cardsInfos)) {
            // Null for no input; if cards arrive but none has a subscription, an empty list is
            // returned instead.
            return null;
        }
        List<CardsInfo> infos = new ArrayList<CardsInfo>();
        for (CardsInfo cardsInfo : cardsInfos) {
            if (cardsInfo.getFirstSubscribe() != null) {
                // 订阅信息卡片
                infos.add(cardsInfo);
            }
        }
        return infos;
    }
}
