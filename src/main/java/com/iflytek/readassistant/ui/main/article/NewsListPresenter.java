/*
 * Home article list presenter. After the date headers are added, it keeps one shared divider item
 * at the top. When no view-type-0 content exists, it replaces the list with four placeholder items
 * under the divider.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.article.ArticleListManager;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 首页文章列表Presenter，添加分割条及空列表占位项
 */
public final class NewsListPresenter extends HomeArticleListPresenter {
    // 空列表时的占位项
    private static ContentItem<CardsInfo> placeholderItem = new ContentItem<>(2, null);
    /**
     * Both items are static, so the same instances are reused by every NewsListPresenter.
     */
    private static ContentItem<CardsInfo> dividerItem = new ContentItem<>(1, null);

    @Override
    public final void setCategory(ArticleSourceType sourceType) {
        super.setCategory(sourceType);
        // An empty list is filled from ArticleListManager's current articles as the first page.
        if (isContentEmpty()) {
            addData(ArticleListManager.getInstance().getArticles(), true);
        }
    }

    @Override
    protected final void onDataAdded(List<ContentItem<CardsInfo>> contentDataList, boolean isFirstPage) {
        super.onDataAdded(contentDataList, isFirstPage);
        if (!isContentEmpty()) {
            // Once articles exist, the placeholders (type 2) go.
            contentList.removeAll(Integer.valueOf(2), new PlaceholderViewCreator(this));
            // The divider is taken out wherever it is and put back at position 0.
            contentList.remove(dividerItem);
            contentList.insert(0, dividerItem);
        } else {
            Logger.d("HomeArticleListViewPresenter", "addNewsList()| not need add divider data");
            // For empty content the result is the divider followed by four placeholders, five
            // items in all.
            contentList.clear();
            for (int i = 0; i < 4; i++) {
                contentList.add(placeholderItem);
            }
            contentList.insert(0, dividerItem);
        }
    }
}
