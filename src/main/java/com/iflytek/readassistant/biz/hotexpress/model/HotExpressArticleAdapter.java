/*
 * List adapter for the hot-express feed, whose rows have three types: article (0), column theme
 * (1) and a classify row with a timestamp and play-all button (2). getView builds or reuses the
 * row view by type and binds the first article or theme of the row's CardsInfo. It wires article
 * rows to HotExpressArticleActionListener and classify rows to HotExpressPlayAllListener. The
 * static getReadableList turns article rows into a playable list for both listeners, optionally
 * stopping at the first article from another day. The adapter is the view of an
 * ItemStateRefreshPresenter, and refreshState repaints the play buttons of visible article rows.
 * destroy detaches that presenter.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressArticleItemView;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleAction;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleClassifyView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class HotExpressArticleAdapter 
    extends ContentListAdapter<ColumnListItem, CardsInfo>
    implements ItemStateView {

    /**
     * One listener shared by every article row; it reads this adapter's context and data source.
     */
    private ArticleItemListener itemListener = new HotExpressArticleActionListener(this);
    
    /**
     * This adapter is attached as its view in the constructor; destroy detaches it and drops the
     * reference.
     */
    private ItemStateRefreshPresenter articleMenu;

    /**
     * 从startIndex开始取出资讯并转换成可播放列表，sameDayOnly为true时只取与timestamp同一天的资讯
     */
    static List<Readable> getReadableList(HotExpressArticleAdapter adapter, int startIndex,
            boolean sameDayOnly, long timestamp) {
        ArrayList<ArticleInfo> articleList = new ArrayList<ArticleInfo>();

        // Walks from startIndex to the end of the data source; only type-0 rows with a non-null
        // CardsInfo and first article contribute, and other rows are passed over.
        for (int i = startIndex; i < adapter.dataSource.size(); i++) {
            ContentItem contentItem = adapter.dataSource.get(i);
            if (contentItem != null && contentItem.type == 0) {
                CardsInfo cardsInfo = (CardsInfo) contentItem.data;
                if (cardsInfo != null) {
                    ArticleInfo info = cardsInfo.getFirstArticle();
                    if (info != null) {
                        // 时间过滤
                        if (sameDayOnly && !DateUtils.isSameDay(timestamp, info.getUpdateTime())) {
                            // Stops at the first article from another day instead of skipping it:
                            // with rows dated A, A, B, A and start 0, only the first two are
                            // taken.
                            break;
                        }
                        articleList.add(info);
                    }
                }
            }
        }

        ArrayList<Readable> readableList;
        // An empty result comes back as null, not as an empty list, so callers test for null.
        if (articleList.size() == 0) {
            Logger.debug("HotExpressArticleAdapter", "getReadableList()| no content to play, return");
            readableList = null;
        } else {
            readableList = new ArrayList<Readable>();

            for (ArticleInfo item : articleList) {
                if (item != null) {
                    CommonReadable readable = new CommonReadable(
                            DataUtils.createItemEntry(
                                    MetaDataUtils.generateMetaData(
                                            item,
                                            TtsSource.SERVER_TTS),
                                    ArticleSource.hot_express));
                    // Only the same-day path calls updateReadPercent(0, 1); the list built for the
                    // detail page is left as created.
                    if (sameDayOnly) {
                        readable.updateReadPercent(0, 1);
                    }
                    readableList.add(readable);
                }
            }
        }
        return readableList;
    }

    public HotExpressArticleAdapter(Context context) {
        super(context);
        
        articleMenu = new ItemStateRefreshPresenter();
        articleMenu.attachView(this);
    }

    /*
     * 以数据的hashCode作为item id
     */
    @Override
    protected long getContentItemId(int wrapperPos, ContentItem<CardsInfo> e) {
        // Rows without a CardsInfo all get id -1; the rest use the CardsInfo hash code, so cards
        // with equal hash codes share an id.
        if (e == null) {
            return -1L;
        }

        CardsInfo item = e.data;
        return item == null ? -1L : item.hashCode();
    }

    /*
     * 指定子view类型
     */
    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type, so it has to lie in 0..2 to fit getViewTypeCount,
        // as Android requires.
        return dataSource.get(position).type;
    }

    /*
     * 获取子view类型数
     */
    @Override
    public int getViewTypeCount() {
        // Matches the three row types built in getView.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentItem contentItem = dataSource.get(position);

        View contentView = null;
        // A convertView is reused as it is; Android only passes back views of the same view type,
        // so no type check is made.
        if (convertView == null) {
            switch (contentItem.type) {
                // 接收到的数据类型一
                case 0:
                    contentView = new HotExpressArticleItemView(context);
                    break;

                case 1:
                    contentView = new ColumnInfoView(context);
                    break;

                case 2:
                    contentView = new ArticleClassifyView(context);
                    break;

                default:
                    break;
            }
        } else {
            contentView = convertView;
        }

        // Each binding block tests the view class, not the row type, and binds only when the row's
        // CardsInfo has the needed first theme or article.
        if (contentView instanceof ColumnInfoView
                && contentItem.data != null) {
            CardsInfo cardsInfo = (CardsInfo) contentItem.data;
            if (cardsInfo != null && cardsInfo.getFirstThemeInfo() != null) {
                ((ColumnInfoView) contentView).setThemeInfo(cardsInfo.getFirstThemeInfo());
            }
        }

        if (contentView instanceof HotExpressArticleItemView
                && contentItem.data != null) {
            CardsInfo cardsInfo = (CardsInfo) contentItem.data;
            // The play button reflects both the play state for the article's key and whether that
            // key is marked read.
            if (cardsInfo != null && cardsInfo.getFirstArticle() != null) {
                ((HotExpressArticleItemView) contentView).setItem(cardsInfo.getFirstArticle());
                ((HotExpressArticleItemView) contentView).setListener(itemListener);

                // 设置播放按钮状态
                String key = ItemConverter.getItemKey(cardsInfo.getFirstArticle());
                ((HotExpressArticleItemView) contentView).updatePlayState(DocumentUtil.getPlayState(key),
                        MetaDataUpdateHelper.getInstance().isRead(key));
            }
        }

        if (contentView instanceof ArticleClassifyView
                && contentItem.data != null) {
            CardsInfo cardsInfo = (CardsInfo) contentItem.data;
            if (cardsInfo != null && cardsInfo.getFirstArticle() != null) {

                // The first article's update time labels the row and is the day used for play-all;
                // a new play-all listener is made on each bind, carrying this position so play-all
                // starts from this row.
                long ts = cardsInfo.getFirstArticle().getUpdateTime();
                ((ArticleClassifyView) contentView).setTimestamp(ts);

                // 设置播放全部按钮
                ArticleAction playAllListener = new HotExpressPlayAllListener(this, position, ts);
                ((ArticleClassifyView) contentView).setPlayListener(playAllListener);
            }
        }
        // Skin is applied on every call, to new and reused views alike.
        SkinManager.getInstance().applySkin(contentView, true);
        return contentView;
    }

    /**
     * 刷新播放状态
     */
    @Override
    public void refreshState() {
        // With no list attached there are no visible rows to refresh.
        if (listView == null) {
            return;
        }

        int startIndex = listView.getFirstVisiblePosition();
        int endIndex = listView.getLastVisiblePosition();
        for (int i = startIndex; i <= endIndex; i += 1) {

            // ListView child indexes count from the first visible row: with rows 5 to 9 visible,
            // row 7 is child 2.
            int position = i - startIndex;
            View itemView = listView.getChildAt(position);
            // Only article rows have a play button; theme and classify rows are skipped.
            if (itemView instanceof HotExpressArticleItemView) {
                // 设置播放按钮状态
                String key = ItemConverter.getItemKey(((HotExpressArticleItemView) itemView)
                        .getItem());
                ((HotExpressArticleItemView) itemView).updatePlayState(DocumentUtil.getPlayState(key),
                        MetaDataUpdateHelper.getInstance().isRead(key));
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showError(String message) {
        // Errors, including the empty content URL from the action listener, are shown as a toast.
        ToastUtils.show(context, message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void destroy() {
        // The presenter is detached after the superclass teardown and then nulled, so a second
        // destroy skips it.
        super.destroy();
        
        if (articleMenu != null) {
            articleMenu.onDetach();
            articleMenu = null;
        }
    }


}
