/*
 * Drives the novel tab: fixes the type to novel and uses LocalNovelListPresenter to lay out rows.
 * In local mode it builds one card from the user's matching local novels, and from the remote
 * results it keeps only cards that carry a first novel item.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说搜索P层
 */
public final class NovelSearchPresenter extends SearchListPresenter<SearchType> {
    public NovelSearchPresenter() {
        super(SearchType.novel);
    }

    @Override
    protected SearchContentListPresenter<SearchType> createContentList() {
        LocalNovelListPresenter<SearchType> presenter = new LocalNovelListPresenter<SearchType>();
        presenter.setCategory(SearchType.novel);
        return presenter;
    }

    @Override
    protected List<CardsInfo> getLocalResults() {
        List<CardsInfo> localInfos = null;
        // localMode and keyWords come from the base SearchListPresenter; outside local mode no
        // local card is built.
        if (localMode) {
            // 本地小说列表
            List<NovelItem> novelItemList = NovelListController.getInstance()
                    .searchItems(keyWords);
            if (!CollectionUtils.isEmpty(novelItemList)) {
                // All matching local novels are packed into one card of type local_novel titled
                // with the keyword, the type that LocalNovelListPresenter looks for in the first
                // two rows.
                CardsInfo cardsInfo = new CardsInfo();
                cardsInfo.setTitle(keyWords);
                cardsInfo.setCardsType(LabelMapper.local_novel);
                cardsInfo.setNovelItemList(novelItemList);
                localInfos = new ArrayList<CardsInfo>();
                localInfos.add(cardsInfo);
            }
        }
        // Null when not in local mode or when no local novel matched.
        return localInfos;
    }

    @Override
    protected List<CardsInfo> filterResults(List<CardsInfo> cardsInfos) {
        if (CollectionUtils.isEmpty(cardsInfos)) {
            // Null for no input; an input with no novel cards instead yields an empty list.
            return null;
        }
        List<CardsInfo> infos = new ArrayList<CardsInfo>();
        for (CardsInfo cardsInfo : cardsInfos) {
            NovelItem novelItem = cardsInfo.getFirstNovelItem();
            // Example: of three cards, one of which has no first novel item, two are returned.
            if (novelItem != null) {
                // 小说信息卡片
                infos.add(cardsInfo);
            }
        }
        return infos;
    }
}
