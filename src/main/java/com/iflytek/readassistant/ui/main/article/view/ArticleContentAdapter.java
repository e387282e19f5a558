/*
 * Turns a list of content items, each wrapping a CardsInfo, into the rows of an article feed list.
 * getItemViewType maps each item to one of 21 view types. getView then builds or reuses a view for
 * that type and binds card data, click callbacks, play state and skin to it. Host code supplies
 * rows through setData and the list through setListView, then calls refreshState,
 * refreshDownloadState or refreshDocumentPlayState to repaint only the rows on screen. Static
 * helpers record statistics, build play lists from listen cards, start playback and open articles
 * in the browser, either at once or after a content request through syncRequest.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ListenFolderItem;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.column.ColumnEntryView;
import com.iflytek.readassistant.ui.column.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.ui.column.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleClassifyView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleItemHolder;
import com.iflytek.readassistant.ui.main.article.view.cards.ChannelUpdateDividerView;
import com.iflytek.readassistant.ui.main.article.view.cards.CommonArticleView;
import com.iflytek.readassistant.ui.main.article.view.cards.NoPicArticleView;
import com.iflytek.readassistant.ui.main.article.view.cards.OnePicArticleView;
import com.iflytek.readassistant.ui.main.article.view.cards.SubscribeEntryView;
import com.iflytek.readassistant.ui.main.article.view.cards.ThreePicArticleView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ItemViewHolder;
import com.iflytek.readassistant.ui.main.document.common.DocumentViewHelper;
import com.iflytek.readassistant.ui.main.document.common.ItemViewListener;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.search.SearchSourceStore;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章信息流的adapter
 */
public final class ArticleContentAdapter<CATEGORY>
        extends ContentListAdapter<CATEGORY, CardsInfo> implements ItemStateView {
    static final String LOG_TAG = "ArticleContentAdapter";

    /**
     * Activity-level context used to create row views and show toasts. destroy sets it to null,
     * after which getView builds a plain View for every row instead of a typed one.
     */
    Context context;

    /**
     * Display configuration handed to every CommonArticleView on each bind in getView. It stays
     * null until setViewCallback is called.
     */
    private ArticleDisplayConfig viewCallback;

    /**
     * 当前列表的类别
     */
    CATEGORY category;
    /**
     * Rows backing the adapter, set by setData and cleared to null by clearData. getCount treats
     * null as empty, but getItem, getItemViewType, getView and the refresh methods read it
     * directly, so setData must have run before they are called.
     */
    ContentItemList<ContentItem<CardsInfo>> dataSource;

    /**
     * 数据同步助手类
     */
    GetListenItemContentRequestHelper syncRequest;

    /**
     * UI事件监听
     */
    ContentListListener<CATEGORY> listener;
    /**
     * 当前与适配器对应的listView
     */
    ContentListEvent listView;

    /**
     * 播放状态刷新
     */
    private ItemStateRefreshPresenter articlePlayer;

    /**
     * 传给文档操作助手类的监听
     */
    private ItemViewListener itemCallback;

    /**
     * 文档操作助手类
     */
    DocumentViewHelper documentViewHelper;

    /**
     * The presenter is attached to this adapter as its ItemStateView, and the helper gets a
     * callback that holds this adapter. destroy detaches the first and releases the second.
     */
    public ArticleContentAdapter(Context context) {
        // The callback is created first so it can be handed to the document helper below. It is
        // given this adapter.
        itemCallback = new RefreshDocumentCallback(this);
        this.context = context;
        articlePlayer = new ItemStateRefreshPresenter();
        articlePlayer.attachView(this);
        documentViewHelper = new DocumentViewHelper();
        documentViewHelper.setItemViewListener(itemCallback);
    }

    /**
     * A null dataSource, as after clearData, yields zero rows, so the list draws nothing and never
     * calls getView.
     */
    @Override
    public final int getCount() {
        if (dataSource == null) {
            return 0;
        }
        return dataSource.size();
    }

    /**
     * There is no bounds check: position must be a valid index into the current dataSource.
     */
    @Override
    public final Object getItem(int position) {
        return dataSource.get(position);
    }

    /**
     * The row position doubles as the item id, so ids change whenever rows are inserted or
     * removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Android keeps one recycle pool per view type, so this count must exceed every number
     * getItemViewType can return. getView handles types 0 to 20, which are exactly the 21 pools
     * declared here.
     */
    @Override
    public final int getViewTypeCount() {
        return 21;
    }

    /**
     * Each row's type is derived from its ContentItem by ArticleViewTypes. The switch in getView
     * decides which view class or layout each number becomes.
     */
    @Override
    public final int getItemViewType(int position) {
        ContentItem item = dataSource.get(position);
        return ArticleViewTypes.getViewType(item);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // The divider under a row is hidden on the last row and when the next row has type 19, the
        // channel-update divider. With 5 rows, position 4 gets no divider. The last-row test comes
        // first, so position + 1 is never read past the end.
        final ContentItem item = dataSource.get(position);

        // 是否显示分割线
        boolean enableShowDivider = (
                (position == dataSource.size() - 1)
                        || (19 == getItemViewType(position + 1)))
                ? false : true;

        View contentView;
        // A view is created only when the list has none of this type to recycle. Listeners and
        // bindings set inside this branch stay with the view when it is later reused for another
        // row of the same type.
        if (convertView == null) {
            int viewType = getItemViewType(position);
            Logger.debug(LOG_TAG, "getView type = " + viewType);
            // Without a context, as after destroy, no typed view is built and a plain View is
            // returned for every type.
            if (context == null) {
                contentView = new View(context);
            } else {
                // Each case builds a view class or inflates a layout for one type number.
                // Inflating with a null parent means no parent layout parameters are applied to
                // the root. Type numbers with no case fall through to a plain View.
                switch (viewType) {
                    case 0: {
                        // 单图文视图
                        contentView = new OnePicArticleView(context);
                        break;
                    }
                    case 7: {
                        contentView = LayoutInflater.from(context).
                                inflate(R.layout.ra_view_list_search_result_listen_item, null);
                        break;
                    }
                    case 1: {
                        contentView = new SubscribeEntryView(context);
                        break;
                    }
                    case 19: {
                        contentView = new ChannelUpdateDividerView(context);
                        break;
                    }
                    case 2: {
                        contentView = LayoutInflater.from(context)
                                .inflate(R.layout.ra_view_home_article_empty_item, null);
                        break;
                    }
                    case 3: {
                        contentView = new SubscribeInfoView(context, R.layout.ra_view_subscribe_info_item_detail);
                        break;
                    }
                    case 9: {
                        contentView = LayoutInflater.from(context)
                                .inflate(R.layout.ra_view_list_search_result_listen_more_item, null);
                        break;
                    }
                    case 4: {
                        contentView = LayoutInflater.from(context).
                                inflate(R.layout.ra_view_list_suggest_item, null);
                        break;
                    }
                    case 8: {
                        contentView = LayoutInflater.from(context).
                                inflate(R.layout.ra_view_list_search_result_default_item, null);
                        break;
                    }
                    case 5: {
                        contentView = new ArticleClassifyView(context);
                        break;
                    }
                    case 11: {
                        contentView = new ThemeInfoView(context);
                        break;
                    }
                    case 10: {
                        contentView = LayoutInflater.from(context).
                                inflate(R.layout.ra_view_list_divide_item, null);
                        break;
                    }
                    case 6: {
                        contentView = new ArticleDocItemView(context);
                        break;
                    }
                    case 12: {
                        contentView = new RecommendUrlView(context);
                        break;
                    }
                    case 13: {
                        // 小图文视图
                        contentView = new NoPicArticleView(context);
                        break;
                    }
                    case 14: {
                        // 三图文视图
                        contentView = new ThreePicArticleView(context);
                        break;
                    }
                    // The banner view comes from the BannerModule that ModuleFactory provides.
                    // Later steps recognise it through isBannerView rather than instanceof.
                    case 15: {
                        // 栏目首页banner
                        contentView = ModuleFactory.getModule(BannerModule.class).createBannerView(context);
                        break;
                    }
                    case 16: {
                        contentView = new ColumnEntryView(context);
                        break;
                    }
                    case 17: {
                        contentView = new ColumnHotThemeCardView(context);
                        break;
                    }
                    case 18: {
                        contentView = LayoutInflater.from(context)
                                .inflate(R.layout.ra_view_home_column_hot_guide_view, null);
                        break;
                    }
                    // The hot express entry view is also created through its route module, and is
                    // detected below through isHotExpressEntryView.
                    case 20: {
                        contentView = ModuleFactory.getModule(HotExpressRoute.class)
                                .createHotExpressEntryView(context);
                        break;
                    }
                    default:
                        contentView = new View(context);
                        break;
                }
            }

            // 设置额外事件
            if (4 == viewType) {
                // Suggestion rows (type 4) get a click listener holding this adapter, attached
                // once when the view is created.
                contentView.setOnClickListener(new SuggestClickListener(this));
            }

            if (9 == viewType) {
                // The search-more listener is given the item of the row being created. It is set
                // only in this creation branch, so a recycled view keeps the listener bound to
                // that first item.
                contentView.setOnClickListener(new SearchWordsClickListener(this, item));
            }

            // Classify rows get their timestamp from the first article's update time at creation.
            // The same timestamp is set again below on every bind, together with the play-all
            // listener.
            if (5 == viewType && contentView instanceof ArticleClassifyView) {
                if (item.data != null) {
                    CardsInfo cardsInfo = (CardsInfo) item.data;
                    if (cardsInfo != null && cardsInfo.getFirstArticle() != null) {
                        long timestamp = cardsInfo.getFirstArticle().getUpdateTime();
                        ((ArticleClassifyView) contentView).setTimestamp(timestamp);
                    }
                }
            }

            // Subscribe-info rows are switched to the detail source type and bound to the first
            // subscription only when created. Unlike most other types, they are not re-bound when
            // the view is recycled.
            if (3 == viewType && contentView instanceof SubscribeInfoView) {
                ((SubscribeInfoView) contentView).setSourceType(SubscribeSourceType.DETAIL);
                if (item.data != null) {
                    CardsInfo cardsInfo = (CardsInfo) item.data;
                    if (cardsInfo != null && cardsInfo.getFirstSubscribe() != null) {
                        ((SubscribeInfoView) contentView).bindData(cardsInfo.getFirstSubscribe());
                    }
                }
            }
        } else {
            // A recycled view skips all creation-time setup. Everything below runs on both new and
            // reused views.
            contentView = convertView;
        }

        // Visibility is reset on every bind, whatever state the reused view was left in.
        contentView.setVisibility(View.VISIBLE);

        // Article card rows get their content, add-to-list state, click callback, divider and play
        // state rebound on every call, because a recycled view may last have shown another row.
        if (contentView instanceof CommonArticleView && item.data != null) {
            CardsInfo cardsInfo = (CardsInfo) item.data;
            CommonArticleView articleView = (CommonArticleView) contentView;
            articleView.setDisplayConfig(viewCallback);
            articleView.setContent(cardsInfo);

            // The article counts as added when DocumentListController finds a stored document
            // under the id built from its first article: a TTS id when ItemConverter enables the
            // item, an audio id otherwise.
            articleView.updateAddToListState(getDocumentItem(cardsInfo) != null);
            // A new callback carrying this row's position replaces the previous one on each bind.
            articleView.setCallback(new ArticleContentClickListener(this, position));

            // The holder is read from the view's tag. Without one, the divider keeps its previous
            // visibility and only a debug line is logged.
            ArticleItemHolder holder = (ArticleItemHolder)articleView.getTag();
            if(null == holder){
                Logger.debug("BaseArticleView" ,"setLineDividerVisible() holder is null " + articleView);
            }else{
                if(null != holder.dividerLine){
                    holder.dividerLine.setVisibility(enableShowDivider ? View.VISIBLE : View.GONE);
                }
            }

            CommonArticleView.doNothing();

            // Play state and the cached flag are looked up for the first article, under the source
            // that getSourceType derives from the category.
            ArticleSource sourceType = getSourceType();
            int playState = ItemStateRefreshPresenter.getDocumentState(cardsInfo.getFirstArticle(), sourceType);
            boolean enableDownload = ItemStateRefreshPresenter.isCached(cardsInfo.getFirstArticle(), sourceType);
            articleView.updatePlayState(playState, enableDownload);
        }

        // Re-setting the timestamp here covers recycled classify views. The play-all action is
        // given this position and timestamp.
        if (contentView instanceof ArticleClassifyView && item.data != null) {
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo != null && cardsInfo.getFirstArticle() != null) {
                long timestamp = cardsInfo.getFirstArticle().getUpdateTime();
                ((ArticleClassifyView) contentView).setTimestamp(timestamp);
                ((ArticleClassifyView) contentView).setPlayListener(new PlayAllAction(this, position, timestamp));
            }
        }

        // Listen-document rows are bound only when the card's listen folder list has a non-null
        // first entry. A fresh DocumentItem is built from that entry on every call.
        if (contentView instanceof ArticleDocItemView && item.data != null) {
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo != null
                    && !CollectionUtils.isEmpty(cardsInfo.getListenFolderItemList())
                    && cardsInfo.getListenFolderItemList().get(0) != null) {
                ListenFolderItem listenFolderItem = cardsInfo.getListenFolderItemList().get(0);

                DocumentItem documentItem = null;
                if (listenFolderItem != null) {
                    documentItem = new DocumentItem();

                    // 设置服务器id
                    documentItem.setServerId(listenFolderItem.getItemSid());
                    // 设置原始id
                    documentItem.setOriginId(IdPrefixUtils.ensureStPrefix(listenFolderItem.getItemCid()));
                    // Order is set to 0 and the update time to the current clock each time the row
                    // binds.
                    documentItem.setOrder(0L);
                    documentItem.setUpdateTime(System.currentTimeMillis());

                    // The source code becomes an ArticleSource. That value sets the document's
                    // source and, through SourceTypeUtils, the TTS source used to generate the
                    // metadata.
                    ArticleSource source = ArticleSource.fromCode(
                            listenFolderItem.getSource());
                    documentItem.setSource(source);

                    TtsSource readSourceType = SourceTypeUtils.toReadSourceType(source);
                    MetaData metaData = MetaDataUtils.generateMetaData(listenFolderItem.
                            getArticleInfo(), readSourceType);
                    // The metadata keeps the item cid exactly as given. The document item's origin
                    // id above goes through ensureStPrefix, so the two ids can differ by that
                    // prefix.
                    metaData.setOriginId(listenFolderItem.getItemCid());
                    documentItem.setMetaData(metaData);
                }

                ArticleDocItemView mArticleDocItemView = (ArticleDocItemView) contentView;

                // 显示原文
                mArticleDocItemView.enableOriginText();

                // 不显示更多按钮
                ItemViewHolder holder = (ItemViewHolder)mArticleDocItemView.getTag();
                // Without a tag holder, the actions layout keeps its previous visibility. With
                // one, it is hidden on every bind.
                if(null == holder){
                    Logger.debug("ArticleItemView" ,"setMoreBtnVisible()| ho holder found");
                }else{
                    holder.actionsLayout.setVisibility(View.GONE);
                }

                // Data is bound before play state is shown. The play state comes from
                // documentViewHelper, and the read flag from MetaDataUpdateHelper keyed by the
                // prefixed origin id.
                mArticleDocItemView.bindData(documentItem);


                // 更新播放状态
                mArticleDocItemView.showPlayState(
                        documentViewHelper.getPlayState(documentItem),
                        MetaDataUpdateHelper.getInstance().isRead(documentItem.getOriginId()));

                // 点击监听
                View mArticlePicWrapper = mArticleDocItemView.findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
                // The picture wrapper and the row root share one listener holding the built
                // document item and the card, so tapping either opens the same item. Both
                // findViewById results are used without a null check, so the layout must contain
                // both ids.
                View mViewRoot = mArticleDocItemView.findViewById(R.id.fl_view_article_item_root);

                ArticleItemClickListener articleItemClickListener = new ArticleItemClickListener(this, documentItem, cardsInfo);
                mArticlePicWrapper.setOnClickListener(articleItemClickListener);
                mViewRoot.setOnClickListener(articleItemClickListener);
            }
        }

        // Theme rows are re-bound to the card's first theme info whenever one exists.
        if (contentView instanceof ThemeInfoView && item.data != null) {
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo != null && cardsInfo.getFirstThemeInfo() != null) {
                ((ThemeInfoView) contentView).bindData(cardsInfo.getFirstThemeInfo());
            }
        }

        // Recommend-URL rows get the card id and title on every bind.
        if (contentView instanceof RecommendUrlView && item.data != null) {
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo != null) {
                ((RecommendUrlView) contentView).setCardId(cardsInfo.getCardId());
                ((RecommendUrlView) contentView).setTitle(cardsInfo.getTitle());
            }
        }

        // Column entry views refresh themselves on each bind without any card data.
        if (contentView instanceof ColumnEntryView) {
            ((ColumnEntryView) contentView).refresh();
        }

        // Each bind of a hot-theme card also records event FT16001 with the card title, or the
        // fixed default title when the card's title is empty. getView runs again as rows scroll
        // back into view, so the event can be recorded several times for one card.
        if (contentView instanceof ColumnHotThemeCardView && item.data != null) {
            ((ColumnHotThemeCardView) contentView).bindCards((CardsInfo) item.data);
            String themeTitle = "推荐主题";
            CardsInfo cards = (CardsInfo) item.data;
            if (cards != null && !StringUtils.isEmpty(cards.getTitle())) {
                themeTitle = cards.getTitle();
            }
            DataStatisticsHelper.recordOpEvent("FT16001", EventExtraBuilder.create()
                    .setExtra("d_theme_title", themeTitle));
        }

        // Banner views are identified through the module and shown for the card's id.
        BannerModule bannerModule = ModuleFactory.getModule(BannerModule.class);
        if (bannerModule.isBannerView(contentView) && item.data != null) {
            bannerModule.showBannerViewContent(contentView, ((CardsInfo) item.data).getCardId());
        }

        // Channel divider rows get a fresh retry listener holding this adapter on every bind.
        if (contentView instanceof ChannelUpdateDividerView) {
            ((ChannelUpdateDividerView) contentView).setOnClickListener(new RetryClickListener(this));
        }

        // Hot express entry views reload their data through the route module on every bind.
        HotExpressRoute hotExpressRoute = ModuleFactory.getModule(HotExpressRoute.class);
        if (hotExpressRoute.isHotExpressEntryView(contentView)) {
            hotExpressRoute.refreshData(context, contentView);
        }

        // The skin is applied to the view tree and the view is registered with SkinManager on
        // every call, including reuses.
        SkinManager.getInstance().applySkin(contentView, true);
        SkinManager.getInstance().register(contentView);
        return contentView;
    }

    /**
     * Looks up the stored document for a card's first article. It returns null when the card or
     * its first article is null, or when nothing is stored under the built id.
     */
    static DocumentItem getDocumentItem(CardsInfo articleCard) {
        if (articleCard != null) {
            ArticleInfo article = articleCard.getFirstArticle();
            if (article != null) {
                String originId = getDocumentItemOf(article);
                return DocumentListController.getInstance().findById(originId);
            }
        }

        return null;
    }

    /**
     * Chooses the id form: a server TTS id when ItemConverter reports the article enabled,
     * otherwise a server audio id. The same id serves the document lookup and the current-article
     * check in handlePlayArticle.
     */
    private static String getDocumentItemOf(ArticleInfo article) {
        if (ItemConverter.isItemEnabled(article)) {
            return OriginIdUtils.buildServerTtsId(article);
        } else {
            return OriginIdUtils.buildServerAudioId(article);
        }
    }

    /**
     * Maps the list category to an article source by reference comparison. Theme detail gives
     * column_theme_article; home subscribe and subscribe detail give subscribe. Any other
     * category, including null after clearData, gives news.
     */
    final ArticleSource getSourceType() {
        if (category == ArticleSourceType.theme_detail) {
            return ArticleSource.column_theme_article;
        } else if (category == ArticleSourceType.home_subscribe
                || category == ArticleSourceType.subscribe_detail) {
            return ArticleSource.subscribe;
        }
        return ArticleSource.news;
    }

    @Override
    public final void setListener(ContentListListener<CATEGORY> listener) {
        this.listener = listener;
    }

    @Override
    public final void setListView(ContentListEvent view) {
        this.listView = view;
    }

    /**
     * Only stores the category and rows. Unlike clearData, it does not call notifyDataSetChanged,
     * so the list redraws only when something else triggers it.
     */
    @Override
    public final void setData(CATEGORY category,
                        ContentItemList<ContentItem<CardsInfo>> dataSource) {
        this.category = category;
        this.dataSource = dataSource;
    }

    /**
     * Repaints play and cache state of visible article rows without a full notifyDataSetChanged.
     * getChildAt counts only views on screen, so positions are shifted by the first visible
     * position. With first = 10 and last = 14, children 0 to 4 are visited. Rows of other view
     * classes are skipped.
     */
    @Override
    public final void refreshState() {
        // 刷新状态
        if (dataSource.isEmpty() || listView == null) {
            return;
        }
        // 获取当前可见的第一个和最后一个View的index
        final int firstVisibleIndex = listView.getFirstVisiblePosition();
        final int lastVisibleIndex = listView.getLastVisiblePosition();

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            int visibleIndex = i - firstVisibleIndex;
            View view = listView.getChildAt(visibleIndex);
            if (view instanceof CommonArticleView) {
                CommonArticleView articleView = (CommonArticleView) view;
                CardsInfo cardsInfo = articleView.getContent();
                if (cardsInfo != null) {
                    ArticleSource sourceType = getSourceType();
                    int position = ItemStateRefreshPresenter.getDocumentState(cardsInfo.getFirstArticle(), sourceType);
                    boolean enableDownload = ItemStateRefreshPresenter.isCached(cardsInfo.getFirstArticle(), sourceType);
                    articleView.updatePlayState(position, enableDownload);
                }
            }
        }
    }

    /**
     * Walks the visible rows the same way refreshState does, but only updates each article row's
     * add-to-list flag from getDocumentItem.
     */
    public final void refreshDownloadState() {
        // 刷新状态
        if (dataSource.isEmpty() || listView == null) {
            return;
        }
        // 获取当前可见的第一个和最后一个View的index
        final int firstVisibleIndex = listView.getFirstVisiblePosition();
        final int lastVisibleIndex = listView.getLastVisiblePosition();

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            int visibleIndex = i - firstVisibleIndex;
            View view = listView.getChildAt(visibleIndex);
            if (view instanceof CommonArticleView) {
                CommonArticleView articleView = (CommonArticleView) view;
                CardsInfo cardsInfo = articleView.getContent();
                if (cardsInfo != null) {
                    articleView.updateAddToListState(getDocumentItem(cardsInfo) != null);
                }
            }
        }
    }

    /**
     * Drops the rows and category and notifies, so getCount returns 0 and getSourceType falls back
     * to news.
     */
    @Override
    public final void clearData() {
        dataSource = null;
        category = null;
        notifyDataSetChanged();
    }

    /**
     * After destroy, refreshState and refreshDownloadState return early because listView is null,
     * as long as dataSource is non-empty. articlePlayer is nulled, so its guard skips a second
     * detach. documentViewHelper is released but not cleared, and dataSource is left in place.
     */
    @Override
    public final void destroy() {
        Logger.debug(LOG_TAG, "destroy()");
        context = null;
        listener = null;
        listView = null;
        if (articlePlayer != null) {
            articlePlayer.onDetach();
            articlePlayer = null;
        }
        if (documentViewHelper != null) {
            documentViewHelper.release();
        }
    }

    public final void setViewCallback(ArticleDisplayConfig viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Has no effect; warnings passed here are dropped.
     */
    @Override
    public final void onWarning(String message) {

    }

    /**
     * Uses the adapter's context, which destroy clears.
     */
    @Override
    public final void showToast(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public final void onLoadFinished() {

    }

    /**
     * This uses the application context, so it still works after destroy has cleared context.
     */
    public static void showSyncContentFailure() {
        Context context = ReadAssistantApp.getAppContext();
        ToastUtils.show(context, context.getResources().getString(R.string.requesting_sync_article_content_fail));
    }

    /**
     * Returns the article id used as the statistics text number. For listen cards it is taken only
     * when the first folder item's source is a server source; for article cards it comes from the
     * first article; otherwise it is null. Any exception from a missing list or item, such as
     * get(0) on an empty list, is logged and yields null.
     */
    static String getTextNo(CardsInfo cardsInfo) {
        String textNo = null;
        try {
            if (cardsInfo.getCardsType() == LabelMapper.listen) {
                ListenFolderItem listenFolderItem = cardsInfo.getListenFolderItemList().get(0);
                ArticleSource source = ArticleSource.fromCode(
                        listenFolderItem.getSource());
                if (SourceTypeUtils.isServerSource(source)) {
                    textNo = listenFolderItem.getArticleInfo().getArticleId();
                }
            } else if (cardsInfo.getCardsType() == LabelMapper.article) {
                textNo = cardsInfo.getArticleList().get(0).getArticleId();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "recordPlayClickEvent()", e);
        }
        return textNo;
    }

    /**
     * 从startIndex开始收集文章；sameDayOnly时遇到与time不在同一天的文章即停止
     */
    static List<Readable> getReadableList(ArticleContentAdapter adapter, int startIndex, boolean sameDayOnly, long time) {
        // Only rows of item type 0 with a non-null first article are taken. With sameDayOnly, the
        // scan stops at the first article from another day. For rows dated D, D, D-1, D and time
        // on day D, only the first two are collected.
        List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
        for (int i = startIndex; i < adapter.dataSource.size(); i++) {
            ContentItem item = adapter.dataSource.get(i);
            if (item == null || item.type != 0) {
                continue;
            }
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo article = cardsInfo.getFirstArticle();
            if (article == null) {
                continue;
            }
            if (sameDayOnly && !DateUtils.isSameDay(time, article.getUpdateTime())) {
                break;
            }
            articles.add(article);
        }

        // Null, not an empty list, signals that there is nothing to play.
        if (articles.size() == 0) {
            Logger.debug(LOG_TAG, "getReadableList()| no content to play, return");
            return null;
        }

        List<Readable> readables = new ArrayList<Readable>();
        for (ArticleInfo article : articles) {
            if (article != null) {
                // Every readable uses server TTS whatever the list's source. The source from
                // getSourceType only sets the play list item's source.
                TtsSource ttsSource = TtsSource.SERVER_TTS;
                ArticleSource sourceType = adapter.getSourceType();
                PlayListItem playListItem = DataUtils.createItemEntry(
                        MetaDataUtils.generateMetaData(article, ttsSource), sourceType);
                readables.add(new CommonReadable(playListItem));
            }
        }
        return readables;
    }

    /**
     * Records SS01001 with view type 0; recordViewDetailEvent sends the same event with view type
     * 1. A null card records nothing. The text number may be null when getTextNo finds no id.
     */
    static void recordPlayClickEvent(CardsInfo cardsInfo) {
        Logger.debug(LOG_TAG, "recordPlayClickEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo != null) {
            DataStatisticsHelper.recordOpEvent("SS01001", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + cardsInfo.getSortNum())
                    .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                    .setExtra("d_textno", getTextNo(cardsInfo))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", cardsInfo.getIsid())
                    .setExtra("d_entrypage", String.valueOf(SearchSourceStore.getSource()))
                    .setExtra("d_viewtype", "0")
                    .setExtra("d_stype", cardsInfo.getSearchType())
                    .getExtraMap());
        }
    }

    /**
     * Stores a play list built from all listen cards in PlayListManager before opening, with null
     * documents and index -1 when there are none. documentItem must be non-null, since its ids are
     * read below.
     */
    static void handleItemClick(ArticleContentAdapter adapter, DocumentItem documentItem) {
        PlayListResult play = adapter.buildPlayList(documentItem);
        PlayListManager playListCache = PlayListManager.getInstance();
        if (CollectionUtils.isEmpty(play.documents)) {
            playListCache.setDocuments(null);
            playListCache.setIndex(-1);
        } else {
            playListCache.setDocuments(play.documents);
            playListCache.setIndex(play.index);
        }

        // With no server id of either kind, the browser opens at once. With an id but no content
        // url, the content is requested first and ListenFolderContentCallback receives the
        // result. Otherwise the browser opens at once.
        if (TextUtils.isEmpty(documentItem.getServerId()) && TextUtils.isEmpty(documentItem.getExtraServerId())) {
            Logger.debug(LOG_TAG, "handleItemClick() no serverId or extraServerId, go on");
            ActivityNavigator.startActivity(adapter.context,
                    BrowserData.fromDocumentItem(documentItem, BrowserFlag.FLAG_SHOW_WITH_ACTION));
        } else if (TextUtils.isEmpty(documentItem.getContentUrl())) {
            String serverId = documentItem.getServerId();
            // The server id takes precedence over the extra server id when both are set.
            String requestId = TextUtils.isEmpty(serverId) ? documentItem.getExtraServerId() : serverId;
            Logger.debug(LOG_TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.requesting_sync_article_content));
            // 先请求文章内容
            adapter.syncRequest = new GetListenItemContentRequestHelper();
            adapter.syncRequest.setListener(new ListenFolderContentCallback(adapter, documentItem));
            adapter.syncRequest.requestItems(requestId);
        } else {
            Logger.debug(LOG_TAG, "handleItemClick() have serverId and contentUrl, go on");
            ActivityNavigator.startActivity(adapter.context,
                    BrowserData.fromDocumentItem(documentItem, BrowserFlag.FLAG_SHOW_WITH_ACTION));
        }
    }

    /**
     * Saves the metadata as an article document without starting playback, under the source from
     * getSourceType. The three boolean flags are fixed, and the outcome goes to a callback holding
     * the adapter.
     */
    static void openDocument(ArticleContentAdapter adapter, MetaData metaData) {
        ArticleSource sourceType = adapter.getSourceType();
        DocumentHandler.getInstance().saveArticleDocument(metaData, PlayMode.noPlay, sourceType,
                false, true, true, new EmptyDocumentCallback(adapter));
    }

    /**
     * Refreshes the row's state first. It then toggles pause when this article is already current,
     * shows a toast when there is neither network nor offline mode, or else starts list playback
     * from this article. The category picks the document source: home subscribe, home news and
     * theme detail give feed; search gives search; subscribe detail gives subscribe; anything else
     * gives null.
     */
    static void handlePlayArticle(ArticleContentAdapter adapter, CommonArticleView articleView, ArticleInfo article) {
        ArticleSource sourceType = adapter.getSourceType();
        articleView.updatePlayState(ItemStateRefreshPresenter.getDocumentState(article, sourceType),
                ItemStateRefreshPresenter.isCached(article, sourceType));
        if (DocumentUtil.isCurrentArticle(getDocumentItemOf(article))) {
            // 暂停、播放
            DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
        } else if (!NetworkUtils.isNetworkAvailable()
                && !OfflineManager.isOfflineMode()) {
            ToastUtils.show(adapter.context, "网络未连接");
        } else {
            DocumentSource documentSource;
            if (adapter.category == ArticleSourceType.home_subscribe
                    || adapter.category == ArticleSourceType.home_news
                    || adapter.category == ArticleSourceType.theme_detail) {
                documentSource = DocumentSource.FEED_ARTICLE;
            } else if (adapter.category == ArticleSourceType.search) {
                documentSource = DocumentSource.SEARCH_ARTICLE;
            } else if (adapter.category == ArticleSourceType.subscribe_detail) {
                documentSource = DocumentSource.SUBSCRIBE_ARTICLE;
            } else {
                documentSource = null;
            }
            // The whole row list is passed together with the tapped article, so playback can
            // continue past it.
            ArticleListPlayUtils.playListAsync(adapter.dataSource.getItems(), article, documentSource, sourceType);
        }
    }

    /**
     * Same fields as recordPlayClickEvent, but with view type 1 to mark opening the detail rather
     * than playing.
     */
    static void recordViewDetailEvent(CardsInfo cardsInfo) {
        Logger.debug(LOG_TAG, "recordViewDetailEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo != null) {
            DataStatisticsHelper.recordOpEvent("SS01001", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + cardsInfo.getSortNum())
                    .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                    .setExtra("d_textno", getTextNo(cardsInfo))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", cardsInfo.getIsid())
                    .setExtra("d_entrypage", String.valueOf(SearchSourceStore.getSource()))
                    .setExtra("d_viewtype", "1")
                    .setExtra("d_stype", cardsInfo.getSearchType())
                    .getExtraMap());
        }
    }

    /**
     * Records SS01003 for removal from the list. Unlike the play and detail events, no view type
     * is sent.
     */
    static void recordRemoveFromListEvent(CardsInfo cardsInfo) {
        Logger.debug(LOG_TAG, "recordRemoveFromListEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo != null) {
            DataStatisticsHelper.recordOpEvent("SS01003", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + cardsInfo.getSortNum())
                    .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                    .setExtra("d_textno", getTextNo(cardsInfo))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", cardsInfo.getIsid())
                    .setExtra("d_entrypage", String.valueOf(SearchSourceStore.getSource()))
                    .setExtra("d_stype", cardsInfo.getSearchType())
                    .getExtraMap());
        }
    }

    /**
     * Records SS01002 for adding to the list, with the same fields as the removal event.
     */
    static void recordAddToListEvent(CardsInfo cardsInfo) {
        Logger.debug(LOG_TAG, "recordAddToListEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo != null) {
            DataStatisticsHelper.recordOpEvent("SS01002", EventExtraBuilder.create()
                    .setExtra("d_sortno", "" + cardsInfo.getSortNum())
                    .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                    .setExtra("d_textno", getTextNo(cardsInfo))
                    .setExtra("d_resultfrom", "0")
                    .setExtra("i_ssid", cardsInfo.getIsid())
                    .setExtra("d_entrypage", String.valueOf(SearchSourceStore.getSource()))
                    .setExtra("d_stype", cardsInfo.getSearchType())
                    .getExtraMap());
        }
    }

    /**
     * Counterpart of refreshState for listen-document rows. Each visible ArticleDocItemView is
     * repainted from the document item it is bound to, using the same position shift.
     */
    static void refreshDocumentPlayState(ArticleContentAdapter adapter) {
        // 刷新可见文档条目的播放状态
        if (adapter.dataSource.isEmpty() || adapter.listView == null) {
            return;
        }
        final int firstVisibleIndex = adapter.listView.getFirstVisiblePosition();
        final int lastVisibleIndex = adapter.listView.getLastVisiblePosition();

        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            View view = adapter.listView.getChildAt(i - firstVisibleIndex);
            if (view instanceof ArticleDocItemView) {
                ArticleDocItemView docItemView = (ArticleDocItemView) view;
                DocumentItem documentItem = docItemView.getArticle();
                if (documentItem != null) {
                    docItemView.showPlayState(
                            adapter.documentViewHelper.getPlayState(documentItem),
                            MetaDataUpdateHelper.getInstance().isRead(documentItem.getOriginId()));
                }
            }
        }
    }

    /**
     * Toggles play or pause when this item's origin id is the current article. Otherwise, given
     * network or offline mode, it broadcasts the play list of all listen cards from this item's
     * index. If the item is not found in the list, the index stays 0 and playback starts at the
     * first listen card.
     */
    public final void handlePlayItem(DocumentItem item) {
        DocumentBroadcastControllerImpl documentBroadcast = DocumentBroadcastControllerImpl.getInstance();
        if (DocumentUtil.isCurrentArticle(item.getOriginId())) {
            // 暂停、播放
            documentBroadcast.togglePlayPause();
        } else {
            if (!NetworkUtils.isNetworkAvailable()
                    && !OfflineManager.isOfflineMode()) {
                ToastUtils.show(context, "网络未连接");
                return;
            }

            // 列表播放
            PlayListResult play = buildPlayList(item);

            if (CollectionUtils.isEmpty(play.documents)) {
                Logger.debug(LOG_TAG, "handlePlayItem()| item is null");
                ToastUtils.show(context, "获取播报内容失败");
                return;
            }
            documentBroadcast.broadcast(play.documents, play.index, DocumentSource.ARTICLE_DOC_ALL);
        }
    }

    /**
     * Collects one readable per listen card whose first folder item yields metadata. The index
     * counts readables, not rows: rows [article, listen A, listen B] with documentItem B give
     * documents [A, B] and index 1. Each match overwrites the index, so the last match wins. No
     * match, or a null documentItem, leaves it at 0.
     */
    private PlayListResult buildPlayList(DocumentItem documentItem) {
        List<Readable> documents = new ArrayList<Readable>();
        int docIndex = 0;
        PlayListResult result = new PlayListResult();

        for (int i = 0; i < dataSource.size(); i++) {
            ContentItem item = dataSource.get(i);
            if (item == null) {
                continue;
            }
            CardsInfo cardsInfo = (CardsInfo) item.data;
            if (cardsInfo == null) {
                continue;
            }
            if (LabelMapper.listen == cardsInfo.getCardsType()
                    && !CollectionUtils.isEmpty(cardsInfo.getListenFolderItemList())) {
                ListenFolderItem itemDoc = cardsInfo.getListenFolderItemList().get(0);
                if (itemDoc != null) {
                    ArticleSource source = ArticleSource.fromCode(
                            itemDoc.getSource());
                    TtsSource readSourceType = SourceTypeUtils.toReadSourceType(source);
                    MetaData metaData = MetaDataUtils.generateMetaData(itemDoc
                            .getArticleInfo(), readSourceType);

                    if (metaData != null) {
                        // The St prefix is ensured here so these origin ids match the ones built
                        // for document items in getView.
                        metaData.setOriginId(IdPrefixUtils.ensureStPrefix(itemDoc.getItemCid()));
                        // 构建播放列表
                        PlayListItem playListItem = new PlayListItem();
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setMetaData(metaData);
                        playListItem.setUpdateTime(System.currentTimeMillis());
                        playListItem.setSource(source);
                        // The item sid travels as the play list item's extra.
                        playListItem.setExtra(itemDoc.getItemSid());


                        CommonReadable modelDoc = new CommonReadable(playListItem);
                        documents.add(modelDoc);
                        // The match compares origin id strings exactly, so documentItem's id must
                        // carry the same prefix form for the index to be found.
                        if (documentItem != null
                                && !StringUtils.isEmpty(documentItem.getOriginId())
                                && documentItem.getOriginId().equals(metaData.getOriginId())) {
                            //  找到当前位置
                            docIndex = documents.size() - 1;
                        }
                    }
                }
            }
        }

        result.index = docIndex;
        result.documents = documents;
        return result;
    }

}
