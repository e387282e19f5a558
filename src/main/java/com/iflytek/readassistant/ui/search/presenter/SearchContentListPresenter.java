/*
 * Base list presenter for the search tabs, able to show a recommendation row. After the base class
 * adds each batch, the recommendation row is removed and, when showRecommend is set, re-added at
 * the end, with a header row appended after it for the subscribe type. refreshSearchData sets the
 * type and writes the keyword and recommend URL into that row, which is static and shared by every
 * instance.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.search.RecommendUrlHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 搜索列表P层
 */
public class SearchContentListPresenter<CATEGORY> extends ContentListPresenter<CATEGORY, CardsInfo> {

    /**
     * 订阅类型显示推荐时追加在列表末尾的视图
     */
    private static ContentItem<CardsInfo> headerItem = new ContentItem<CardsInfo>(
            4, null);
    /**
     * 替代视图--用于显示推荐
     */
    private static ContentItem<CardsInfo> recommendItem = new ContentItem<CardsInfo>(
            12, new CardsInfo());

    /** 搜索类型 */
    private SearchType searchType = SearchType.article;
    /** 是否显示推荐列表 */
    private boolean showRecommend = false;

    @Override
    protected void onDataAdded(List<ContentItem<CardsInfo>> items, boolean updateAll) {
        // The base class adds the items first, so the recommendation row ends up after them.
        super.onDataAdded(items, updateAll);
        updateRecommend(showRecommend);
        if(showRecommend){
            // 订阅类型时在末尾追加 headerItem
           if(searchType == SearchType.subscribe){
               // Removing first leaves a single header row however many batches arrive.
               contentList.remove(headerItem);
               contentList.add(headerItem);
           }
        }
    }

    // 是否搜索结果，还是推荐
    public final void setShowRecommend(boolean showRecommend) {
        // Takes effect on the next onDataAdded or an explicit updateRecommend call.
        this.showRecommend = showRecommend;
    }

    /**
     * 检查是否要显示推荐布局
     * 
     */
    public final void updateRecommend(boolean show) {
        // Removal is unconditional, so repeated calls never stack copies of the row.
        contentList.remove(recommendItem);
        if (show) {
            contentList.add(recommendItem);
        }
    }

    /**
     * 更新查询类型，关键字和推荐url
     * 
     * @param result
     *            关键字
     * @param type
     *            查询类型
     */
    public final void refreshSearchData(String result, SearchType type) {
        // A null type changes nothing, leaving the previous type and URL in place.
        if (type == null) {
            Logger.d("SearchContentListViewPresenter", "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }
        searchType = type;
        String url;
        // 更新推荐数据的数据源
        if (type == SearchType.subscribe) {
            url = RecommendUrlHelper.getInstance().getSubUrl();
        } else if (type == SearchType.novel) {
            url = RecommendUrlHelper.getInstance().getNovelUrl();
        } else {
            // Any type other than subscribe or novel falls back to the article URL.
            url = RecommendUrlHelper.getInstance().getArticleUrl();
        }
        if (recommendItem != null && recommendItem.data != null) {
            // The card id holds the keyword and the title holds the URL; since recommendItem is
            // static, this overwrites the data seen by all instances.
            recommendItem.data.setCardId(result);
            recommendItem.data.setTitle(url);
        }
    }
}
