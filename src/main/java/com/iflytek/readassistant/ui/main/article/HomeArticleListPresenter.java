/*
 * Content list presenter for article cards. After each batch of data is added, it walks the whole
 * list and inserts a type 5 date header before each article whose update day differs from the
 * previous group's. isContentEmpty counts the list as empty unless it holds an item of view type
 * 0. Subclasses can turn headers off through isClassifyEnabled.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表Presenter基类，添加日期分类项
 */
public class HomeArticleListPresenter extends ContentListPresenter<ArticleSourceType, CardsInfo> {

    /**
     * True for an empty list, and also when no item has view type 0, so a list holding only
     * headers or placeholders counts as empty.
     */
    @Override
    public final boolean isContentEmpty() {
        if (contentList.isEmpty()) {
            return true;
        }
        return null == contentList.find(new DividerFilter(this));
    }

    @Override
    protected void onDataAdded(List<ContentItem<CardsInfo>> contentDataList, boolean isFirstPage) {
        super.onDataAdded(contentDataList, isFirstPage);
        // Headers are added only when view-type-0 content exists and classification is enabled.
        if (isContentEmpty() || !isClassifyEnabled()) {
            return;
        }
        if (contentList.getItems() == null) {
            Logger.d("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
            return;
        }
        List<ContentItem<CardsInfo>> recData = contentList.getItems();
        if (recData == null) {
            Logger.d("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
            return;
        }
        // 在文章日期变化的位置插入分类项
        long lastDate = Long.MAX_VALUE;
        // lastDate starts at Long.MAX_VALUE as a sentinel. index counts the headers inserted in
        // this pass, and i + index places each new header before the i-th item of recData, shifted
        // by those earlier inserts. Example: if A and B share a day and C is on the next, headers
        // go before A and before C, at positions 0 and 3, giving header, A, B, header, C.
        int index = 0;
        for (int i = 0; i < recData.size(); i++) {
            ContentItem<CardsInfo> articleItem = recData.get(i);
            if (articleItem == null) {
                continue;
            }
            // Only article items start a date group. Existing headers carry their date forward,
            // dividers and placeholders are skipped.
            if (articleItem.type == 5 && articleItem.data != null
                    && articleItem.data.getFirstArticle() != null) {
                // An existing header resets the group date, so a rerun after more data does not
                // add a second header for the same day.
                lastDate = articleItem.data.getFirstArticle().getUpdateTime();
                continue;
            }
            if (articleItem.type != 0) {
                continue;
            }
            CardsInfo cardsInfo = articleItem.data;
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            if (DateUtils.isSameDay(lastDate, articleInfo.getUpdateTime())) {
                continue;
            }
            lastDate = articleInfo.getUpdateTime();
            // The header carries only one ArticleInfo, which holds the group's update time.
            CardsInfo classifyCardsInfo = new CardsInfo();
            ArticleInfo classifyArticle = new ArticleInfo();
            List<ArticleInfo> articleInfoList = new ArrayList<>();
            classifyArticle.setUpdateTime(lastDate);
            articleInfoList.add(classifyArticle);
            classifyCardsInfo.setArticleList(articleInfoList);

            ContentItem<CardsInfo> classifyItem = new ContentItem<>(5, classifyCardsInfo);
            contentList.insert(i + index, classifyItem);
            index++;
        }
    }

    /**
     * Hook for subclasses; returning false skips header insertion.
     */
    protected boolean isClassifyEnabled() {
        return true;
    }
}
