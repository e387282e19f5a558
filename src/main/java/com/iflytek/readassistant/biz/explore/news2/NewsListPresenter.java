/*
 * Builds the item list for a news channel on top of ContentListPresenter. After each batch is
 * added, it removes divider placeholders, drops repeated theme cards and puts a banner item at the
 * top when the banner module has a cache for the channel. When no article-type item is present, it
 * instead fills the list with four dividers. A refresh marker item is kept at the top after
 * non-empty top batches. seenThemes carries theme titles across batches, so bottom loads are
 * checked against what is already shown.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页基类列表
 */
public class NewsListPresenter extends ContentListPresenter<ArticleSourceType, CardsInfo> {

    /**
     * Key used to ask BannerModule whether a banner cache exists; it is set through setChannelId.
     */
    private String channelId;

    /**
     * One shared instance of type 2 is used for every placeholder, and subclasses add it too.
     * addItems removes all type-2 items once real content exists.
     */
    protected static ContentItem<CardsInfo> divider = new ContentItem<>(2, null);

    /**
     * Theme titles already shown; this is reset on a top load and extended on bottom loads.
     */
    private List<String> seenThemes = new ArrayList<>();

    private ContentItem<CardsInfo> bannerItem
            = new ContentItem<>(15, new CardsInfo());

    private ContentItem<CardsInfo> refreshItem
            = new ContentItem<>(19, new CardsInfo());

    public NewsListPresenter() {
    }

    /**
     * 设置频道id，并同步到banner条目
     */
    public final void setChannelId(String channelId) {
        this.channelId = channelId;
        // Keeps the banner item's card id in step with the channel.
        if (bannerItem.data != null) {
            bannerItem.data.setCardId(channelId);
        }
    }

    @Override
    public final void setCategory(ArticleSourceType contentView) {
        super.setCategory(contentView);
    }

    /**
     * 频道是否为空
     */
    @Override
    public final boolean isContentEmpty() {
        // The list counts as empty when no item matches NewsTypeFilter, so a list holding only
        // dividers, the banner or the refresh marker is still empty.
        if (contentList.isEmpty()) {
            return true;
        }
        ContentItem<CardsInfo> data = contentList.find(new NewsTypeFilter(this));
        return data == null;
    }

    @Override
    protected final void onDataAdded(List<ContentItem<CardsInfo>> data, boolean toTop) {
        super.onDataAdded(data, toTop);
        // Only non-empty top batches move the refresh marker. It is removed first so it appears
        // once, and it is not re-added while the list has no articles.
        if (toTop) {
            if (!CollectionUtils.isEmpty(data)) {
                contentList.remove(refreshItem);
                if (!isContentEmpty()) {
                    contentList.insert(0, refreshItem);
                }
            }
        }
    }

    @Override
    protected void addItems(List<ContentItem<CardsInfo>> data, boolean toTop) {
        super.addItems(data, toTop);
        // The parent's add has already run, so this check sees the new batch.
        if (!isContentEmpty()) {
            contentList.removeAll(2, new ViewTypeFilter(this));
            if (!CollectionUtils.isEmpty(data)) {
                // Only the new batch's size is passed, and bottom loads check just that many
                // trailing items.
                cleanRepeatTheme(data.size(), toTop);
            }

            // The banner is removed and reinserted so it appears once and always sits at index 0.
            contentList.remove(bannerItem);
            BannerModule module = ModuleFactory.getModule(BannerModule.class);
            if (module.hasBannerCache(channelId)) {
                contentList.insert(0, bannerItem);
            }
            return;
        }
        // With no article items, the whole list is replaced by four dividers.
        addDividers();
    }

    /**
     * 添加虚线条目
     */
    protected void addDividers() {
        contentList.clear();
        for (int i = 0; i < 4; i++) {
            contentList.add(divider);
        }
    }

    /**
     * 去除相同theme的数据条目,相同theme标题只保留第一项
     *
     * @param pullRefresh 是否下拉刷新
     * @param size        当addNewsList的传入的size
     */
    private void cleanRepeatTheme(int size, boolean pullRefresh) {
        // A top load restarts seenThemes and scans the whole list, keeping the first card for each
        // theme title. Example: with themes A, B, A at indices 0 to 2, index 2 is removed and
        // count drops from 3 to 2.
        if (pullRefresh) {
            Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to top");
            seenThemes.clear();

            int count = contentList.size();
            int index = 0;
            ContentItem<CardsInfo> article;
            while (index < count) {
                article = contentList.get(index);
                // Entries without data, and theme cards with an empty title, are kept and not
                // recorded.
                if (article == null || article.data == null) {
                    index++;
                    continue;
                }
                CardsInfo cardsInfo = article.data;
                if (LabelMapper.theme == cardsInfo.getCardsType()) {
                    String title = cardsInfo.getTitle();
                    if (!StringUtils.isEmpty((CharSequence) title)) {
                        if (seenThemes.contains(title)) {
                            contentList.removeAt(index);
                            // Stepping back here and forward at the loop end re-reads the slot
                            // that the next item moved into.
                            index--;
                            count--;
                        } else {
                            seenThemes.add(title);
                        }
                    }
                }
                index++;

            }
        } else {
            Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to bottom");
            int index;
            int count = contentList.size();
            // When there are more new items than list entries, the batch cannot be located at the
            // end, so nothing is removed.
            if (size > count) {
                return;
            }

            ContentItem<CardsInfo> article;

            // Example: a list of 10 items with a batch of 3 scans indices 7 to 9 against titles
            // from earlier loads.
            index = count - size;
            for (int i = index; i < count; i++) {
                article = contentList.get(i);
                if (article == null || article.data == null) {
                    continue;
                }
                CardsInfo cardsInfo = article.data;
                if (LabelMapper.theme == cardsInfo.getCardsType()) {
                    String title = cardsInfo.getTitle();
                    if (!StringUtils.isEmpty((CharSequence) title)) {
                        if (seenThemes.contains(title)) {
                            contentList.removeAt(i);
                            // After removeAt, the next item has moved into slot i, so i is stepped
                            // back to read it and the list end moves one closer.
                            i--;
                            count--;
                        } else {
                            seenThemes.add(title);
                        }
                    }
                }
            }
        }
    }
}
