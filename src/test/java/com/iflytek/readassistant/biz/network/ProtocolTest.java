/*
 * Sends each command family through the request helper a screen would call, lets the replacement
 * server answer, and checks the reply as the app's models. Replies come back either through a
 * Reply passed as the listener, where await gives the result, awaitError the error code, and
 * result and version can be read afterwards, or as bus events gathered by Events.on and taken with
 * await. Most tests also send a bad request and check the error code that reaches the listener.
 * newUid fetches a uid first where a test needs one.
 */
package com.iflytek.readassistant.biz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.explore.news.NewsModel;
import com.iflytek.readassistant.biz.explore.news.NewsModelFactory;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.dependency.model.ChapterPage;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressArticleRequestHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetAllListenItemSyncRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventVersionRequestHelper;
import com.iflytek.readassistant.biz.share.data.ShareItemInfo;
import com.iflytek.readassistant.biz.share.model.ShareModelImpl;
import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.biz.commonalert.request.AlertRequestHelper;
import com.iflytek.readassistant.biz.explore.channelrequest.UserChannelRequestHelper;
import com.iflytek.readassistant.biz.explore.model.Channel;
import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.business.relatedarticle.RelatedArticleRequestHelper;
import com.iflytek.readassistant.business.reporting.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.business.subscribe.ArticleFeedsRequestHelper;
import com.iflytek.readassistant.business.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.business.column.ColumnInfoStore;
import com.iflytek.readassistant.business.column.history.request.ColumnHistoryRequester;
import com.iflytek.readassistant.business.column.request.ColumnRequestHelper;
import com.iflytek.readassistant.business.content.request.ArticleDataRequester;
import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.business.data.model.PushMessageList;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.mall.BookListRequester;
import com.iflytek.readassistant.business.novel.mall.HotBooksLoader;
import com.iflytek.readassistant.business.novel.request.ChapterListRequest;
import com.iflytek.readassistant.business.push.GetPushHistoryRequestHelper;
import com.iflytek.readassistant.business.rank.model.request.RankArticleRequestHelper;
import com.iflytek.readassistant.business.rank.result.RankArticleResult;
import com.iflytek.readassistant.business.search.DefaultContentSearcher;
import com.iflytek.readassistant.business.search.SearchResultEvent;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.subscribe.CategoryListRequestHelper;
import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.business.subscribe.SubCategoryRequestHelper;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.subscribe.UserActionUploader;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListRequestHelper;
import com.iflytek.readassistant.business.subscribe.UserSubscribeRequestHelper;
import com.iflytek.readassistant.business.userindex.service.UserIndexDataManager;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.BookChapter;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.model.ListenCategory;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.common.share.model.ShareMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each command family sent through the request helper the app's screens call, answered by the
 * replacement server and read back as the app's models.
 */
public class ProtocolTest extends ProtocolTestBase {
    @Test
    public void newsFeed1026() throws Exception {
        // Listening on the explore bus begins before any request, so no reply event can arrive
        // before the listener is there.
        Events events = Events.on(EventBusType.EXPLORE);
        NewsModel model = NewsModelFactory.getModel("1000002");
        model.load();
        // load is asynchronous and requestNews must wait for it, so the test polls isInited.
        waitFor(model::isInited);
        model.requestNews(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        // The predicate skips explore events of any other load direction and takes the pull-down
        // reply.
        NewsListEvent done = events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down);
        assertTrue(done.toString(), done.isSuccessCode());
        // Channel 1000002 gives four cached cards, newest first.
        assertEquals(4, model.getCache().size());
        assertEquals("手机电池为什么越用越不耐用", model.getCache().get(0).getFirstArticle().getTitle());

        // A channel the server does not have: its error code reaches the feed's listener.
        NewsModel unknown = NewsModelFactory.getModel("999");
        unknown.load();
        waitFor(unknown::isInited);
        unknown.requestNews(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        // A channel id the server does not know produces error code 300006 in the same kind of
        // event.
        assertEquals("300006", events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down).getCode());

        // No network: the model's own code, nothing sent.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity check fails, so the model reports its own code
        // through the event and sends no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        model.requestNews(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        assertEquals("800001", events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down).getCode());
    }

    @Test
    public void columns1033to1037() throws Exception {
        Reply<List<ColumnInfo>> entries = new Reply<>();
        // The Reply is the store's listener; await blocks until the server's answer has been
        // delivered.
        new ColumnInfoStore().request(entries);
        List<ColumnInfo> columns = entries.await();
        assertEquals("听头条", columns.get(0).getTitle());
        assertEquals(4, columns.size());
        // A positive duration shows the column's length was parsed, not just its title.
        assertTrue(columns.get(0).getDuration() > 0);

        Reply<ListenDetail> history = new Reply<>();
        // A time cursor of 0 gives the first page of the column's history.
        new ColumnHistoryRequester().requestHistory("200002", 0, history);
        ListenDetail page = history.await();
        assertEquals("夜听", page.getFolder().getTitle());
        assertEquals(3, page.getChapters().size());
        // Three chapters and no further page for this column.
        assertFalse(page.isHasMore());

        Reply<List<CardsInfo>> day = new Reply<>();
        new ColumnRequestHelper().requestArticles("200004", ArticleMenuItems.buildOptions(), day);
        assertFalse(day.await().isEmpty());
        // History pages go on after the earliest card time the screen keeps.
        Reply<ListenDetail> all = new Reply<>();
        new ColumnHistoryRequester().requestHistory("200004", 0, all);
        List<CardsInfo> cards = all.await().getChapters();
        Reply<ListenDetail> older = new Reply<>();
        // Passing card 1's update time returns the page after it: with cards A, B and C, the
        // cursor is B's time and the next page opens with C.
        new ColumnHistoryRequester().requestHistory("200004", cards.get(1).getUpdateTime(), older);
        assertEquals(cards.get(2).getFirstArticle().getTitle(), older.await().getChapters().get(0).getFirstArticle().getTitle());

        Reply<RankArticleResult> rank = new Reply<>();
        new RankArticleRequestHelper().load("200003", rank);
        assertEquals("收听榜", rank.await().getColumnInfo().getTitle());
        // After await, the result field holds the same parsed reply, so it can be read without
        // waiting again.
        assertEquals(10, rank.result.getCardsList().size());

        Reply<ListenDetail> theme = new Reply<>();
        // Theme t2 with both numeric arguments at 0 gives four chapters.
        new ArticleDataRequester().requestArticles("t2", 0, 0, ArticleMenuItems.buildOptions(), theme);
        assertEquals(4, theme.await().getChapters().size());

        Reply<ListenDetail> none = new Reply<>();
        new ColumnHistoryRequester().requestHistory("299999", 0, none);
        // Column 299999 is unknown to the server and comes back as error code 300006.
        assertEquals("300006", none.awaitError());
    }

    @Test
    public void search1038() throws Exception {
        Events events = Events.on(EventBusType.SEARCH);
        DefaultContentSearcher searcher = new DefaultContentSearcher();
        // Each search is awaited before the next is sent, so every event belongs to the search
        // just made.
        searcher.search("电池", SearchType.article);
        SearchResultEvent articles = events.await(SearchResultEvent.class);
        assertEquals("手机电池为什么越用越不耐用", articles.getSearchInfoList().get(0).getFirstArticle().getTitle());
        searcher.search("书", SearchType.subscribe);
        assertEquals("书香", events.await(SearchResultEvent.class).getSearchInfoList().get(0).getFirstSubscribe().getName());
        searcher.search("信", SearchType.novel);
        assertEquals("海边的信", events.await(SearchResultEvent.class).getSearchInfoList().get(0).getFirstNovelItem().getTitle());
        // A blank keyword is sent on, and the server answers with error code 300006.
        searcher.search(" ", SearchType.article);
        assertEquals("300006", events.await(SearchResultEvent.class).getCode());
    }

    @Test
    public void subscriptions7002to7006AndUserAction4001() throws Exception {
        // A uid is fetched first for the per-user subscription calls that follow.
        newUid();
        Reply<Object> action = new Reply<>();
        UserActionManager.recordSubscribeAction("subscribe", "s2", action);
        action.await();
        Reply<List<SubscribeInfo>> mine = new Reply<>();
        // "1" lists the user's own subscriptions; "2" below lists recommendations.
        new UserSubscribeListRequestHelper(mine).sendRequest("1", 0);
        assertEquals("生活小记", mine.await().get(0).getName());
        Reply<List<SubscribeInfo>> recommended = new Reply<>();
        new UserSubscribeListRequestHelper(recommended).sendRequest("2", 0);
        assertEquals(2, recommended.await().size());
        // The source just subscribed to is not among the recommendations.
        assertFalse(recommended.result.stream().anyMatch(s -> "s2".equals(s.getId())));

        Reply<List<SubCategoryInfo>> categories = new Reply<>();
        new CategoryListRequestHelper(categories).sendRequest();
        assertEquals(3, categories.await().size());
        Reply<List<SubscribeInfo>> inCategory = new Reply<>();
        new SubCategoryRequestHelper(inCategory).sendRequest("c1", 0);
        assertEquals("科技早知道", inCategory.await().get(0).getName());
        Reply<SubscribeInfo> byName = new Reply<>();
        // isSubscribed is true because of the subscription above; the name is used as the
        // assertion message.
        new UserSubscribeRequestHelper(byName).fetchSubscribe("生活小记");
        assertTrue(byName.await().getName(), byName.result.isSubscribed());

        Reply<List<SubscribeInfo>> unknown = new Reply<>();
        new SubCategoryRequestHelper(unknown).sendRequest("c9", 0);
        assertEquals("300006", unknown.awaitError());
        Reply<Object> none = new Reply<>();
        // An empty list of actions is refused with error code 300006.
        UserActionUploader.sendRequest(new ArrayList<>(), none);
        assertEquals("300006", none.awaitError());
    }

    @Test
    public void articleDetail1007() throws Exception {
        Reply<List<ArticleInfo>> detail = new Reply<>();
        // Two ids with type "2"; the checks assume the details come back in the order the ids were
        // sent.
        new ArticleDetailRequestHelper().requestArticleDetail("2", Arrays.asList("10004", "10007"), detail);
        assertEquals("秋天喝水的小讲究", detail.await().get(0).getTitle());
        assertTrue(detail.result.get(1).getContent().startsWith("朗读时"));
        Reply<List<ArticleInfo>> noType = new Reply<>();
        // An empty type is refused with error code 300006.
        new ArticleDetailRequestHelper().requestArticleDetail("", Arrays.asList("10004"), noType);
        assertEquals("300006", noType.awaitError());
    }

    @Test
    public void hotExpress1028and1029() throws Exception {
        Reply<ChapterPage> page = new Reply<>();
        new HotExpressRequestHelper().sendRequest("1", 0, page);
        List<ArticleInfo> hot = page.await().getChapters().get(0).getArticleList();
        // The first page, cursor 0, holds six articles.
        assertEquals(6, hot.size());
        // The next page goes on after the sort cursor of an article the model has.
        Reply<ChapterPage> next = new Reply<>();
        // Using article 1's sort value as the cursor starts the next page at article 2, so that
        // page's first title equals hot.get(2)'s.
        new HotExpressRequestHelper().sendRequest("2", hot.get(1).getSort(), next);
        assertEquals(hot.get(2).getTitle(), next.await().getChapters().get(0).getFirstArticle().getTitle());
        Reply<ListenDetail> articles = new Reply<>();
        new HotExpressArticleRequestHelper().sendRequest("1", 0, ArticleMenuItems.buildOptions(), articles);
        assertEquals("听头条", articles.await().getFolder().getTitle());
        assertFalse(articles.result.getChapters().isEmpty());
    }

    @Test
    public void uidMusicBannersAndPushHistory() throws Exception {
        // Clearing the store makes newUid request a new uid from the server.
        UidStore.getInstance().clear();
        newUid();

        BackgroundMusicManager.getInstance().requestMusicList();
        // requestMusicList returns before the answer arrives, so the test polls until a track
        // named "雨夜" appears.
        waitFor(() -> BackgroundMusicManager.getInstance().getMusicList().stream().anyMatch(m -> "雨夜".equals(m.getName())));

        Reply<List<BannerInfo>> banners = new Reply<>();
        // The banner module is looked up through ModuleFactory, the same way the app obtains it.
        ModuleFactory.getModule(BannerModule.class).requestBanners("1000001", ArticleMenuItems.buildOptions(), banners);
        assertEquals(Arrays.asList("新发音人上线", "大声朗读"), Arrays.asList(banners.await().get(0).getName(), banners.result.get(1).getName()));

        Reply<PushMessageList> pushes = new Reply<>();
        GetPushHistoryRequestHelper.requestPushHistory(0, ArticleMenuItems.buildOptions(), pushes);
        // Cursor 0 gives the history page whose first message is p3.
        assertEquals("p3", pushes.await().getMessages().get(0).getMsgId());
        Reply<PushMessageList> bad = new Reply<>();
        // A negative cursor and no options are refused with error code 300006.
        GetPushHistoryRequestHelper.requestPushHistory(-1, null, bad);
        assertEquals("300006", bad.awaitError());
    }

    @Test
    public void share1006AndUserIndex2003() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("u-share");
        // Signs in as a made-up user so the share is counted against it; the finally block signs
        // out even if an assertion fails.
        UserSessionAccess.getSession().setUserInfo(user, null);
        try {
            ArticleInfo article = new ArticleInfo();
            article.setArticleId("10007");
            article.setTitle("为什么要大声朗读");
            Reply<ShareItemInfo> share = new Reply<>();
            new ShareModelImpl().uploadShareArticle(article, ArticleSource.subscribe, ShareMode.MODE_ONE, ShareMedia.WX_FRIEND, share);
            String link = share.await().getLink();
            // The regex drops everything up to the last slash and the ".html" suffix, so
            // ".../abc.html" becomes "abc", the key of the share on the server.
            assertEquals("10007", SERVER.backend().shares.get(link.replaceAll(".*/|\\.html", "")).articleId);

            // The signed-in user's page counts the share.
            UserIndexDataManager.getInstance().sendUserIndexDataRequest();
            // Polls until the user's page reports exactly one share, the one uploaded above.
            waitFor(() -> UserIndexDataManager.getInstance().getUserIndexData() != null
                    && UserIndexDataManager.getInstance().getUserIndexData().getShareCount() == 1);
        } finally {
            UserSessionAccess.getSession().clearUserInfo();
        }
    }

    @Test
    public void webAnalysis4002AndUpload2008() throws Exception {
        Reply<WebAnalysisInfo> known = new Reply<>();
        // The address of the replacement server is taken from the readassistant.server system
        // property, and article 10002's page is read from it.
        String url = System.getProperty("readassistant.server") + "/article/10002.html";
        new WebAnalysisWrapper().requestWebAnalysis(url, known);
        assertEquals("家用路由器放在哪里信号最好", known.await().getArticleInfo().getTitle());
        Reply<WebAnalysisInfo> empty = new Reply<>();
        new WebAnalysisWrapper().requestWebAnalysis("", empty);
        assertEquals("300006", empty.awaitError());

        // The page read in the browser is uploaded as the user's article.
        new UploadUserArticleRequestHelper().uploadUserArticle(known.result.getArticleInfo());
        waitFor(() -> SERVER.backend().users.values().stream()
                .anyMatch(u -> u.uploads.stream().anyMatch(a -> "家用路由器放在哪里信号最好".equals(a.title))));
    }

    /** Asks the server for a uid as the start does; the sync requests carry it without asking. */
    static void newUid() throws InterruptedException {
        // requestUid returns before the uid is stored, so the test polls until it is set and not
        // empty.
        UidStore.getInstance().requestUid();
        waitFor(() -> UidStore.getInstance().getUid() != null && !UidStore.getInstance().getUid().isEmpty());
    }

    @Test
    public void sync8005to8011() throws Exception {
        newUid();
        Reply<List<ListenCategory>> all = new Reply<>();
        GetAllListenItemSyncRequestHelper full = new GetAllListenItemSyncRequestHelper();
        full.setListener(all);
        full.sendRequest();
        all.await();
        // The data version the full sync reply carried; the uploads below are sent against it.
        long version = all.version;

        ReqListenCategory category = new ReqListenCategory();
        category.setClientId("cid-1");
        category.setName("睡前");
        ReqListenEventInfo add = new ReqListenEventInfo();
        add.setEventType("1");
        add.setCategories(Arrays.asList(category));
        ReqArticle article = new ReqArticle();
        article.setArticleId("10009");
        ReqListenItem item = new ReqListenItem();
        item.setClientId("iid-1");
        item.setArticle(article);
        ReqListenEventInfo addItem = new ReqListenEventInfo();
        addItem.setEventType("5");
        addItem.setItems(Arrays.asList(item));
        Reply<List<SyncEvent>> upload = new Reply<>();
        // Two events in one upload: a new category and a new item holding article 10009.
        new UploadListenEventRequestHelper().sendRequest(version, Arrays.asList(add, addItem), upload);
        // Each event raises the version by one, so the second comes back at version + 2, e.g. 12
        // when the start was 10.
        assertEquals(version + 2, upload.await().get(1).getVersion());

        Reply<List<SyncEvent>> since = new Reply<>();
        // Asks for every event after the old version; the first event returned holds the category,
        // the second the item.
        new UploadListenEventVersionRequestHelper().sendRequest(version, since);
        assertEquals("睡前", since.await().get(0).getCategoryItems().get(0).getName());
        String itemSid = since.result.get(1).getArticleItems().get(0).getItemSid();
        Reply<List<ListenItem>> contents = new Reply<>();
        GetListenItemContentRequestHelper items = new GetListenItemContentRequestHelper();
        // Adapts the content listener to a Reply, passing 0 as the version on success and on
        // error.
        items.setListener(new GetListenItemContentListener() {
            @Override
            public void onSuccess(List<ListenItem> list) {
                contents.onResult(list, 0);
            }

            @Override
            public void onError(String errorCode) {
                contents.onError(errorCode, null, 0);
            }
        });
        // The item's server id comes from the events just pulled, and the server answers with the
        // article behind it.
        items.requestItems(itemSid);
        assertEquals("写日记的三个小方法", contents.await().get(0).getArticleInfo().getTitle());

        // An upload from a client that is behind: the server's code for "pull first".
        Reply<List<SyncEvent>> stale = new Reply<>();
        // Sending again from the old version, which the server has moved past, gives 800030
        // instead of a new version.
        new UploadListenEventRequestHelper().sendRequest(version, Arrays.asList(add), stale);
        assertEquals("800030", stale.awaitError());
    }

    @Test
    public void channelsFeedsAndRelated2004to7005() throws Exception {
        Reply<List<Channel>> channels = new Reply<>();
        new UserChannelRequestHelper().requestChannels(channels);
        assertEquals("推荐", channels.await().get(0).getName());
        // the follow feed has the articles of the sources followed: s1's four
        Reply<Object> follow = new Reply<>();
        // Following s1 gives the follow feed that source's four articles.
        UserActionManager.recordSubscribeAction("subscribe", "s1", follow);
        follow.await();
        Reply<ListenDetail> feeds = new Reply<>();
        new ArticleFeedsRequestHelper().sendRequest("1", 0, ArticleMenuItems.buildOptions(), feeds);
        assertEquals(4, feeds.await().getChapters().size());
        Reply<ListenDetail> ofSubscription = new Reply<>();
        SubArticleRequestHelper.sendRequest("s3", "1", 0, ArticleMenuItems.buildOptions(), ofSubscription);
        assertEquals("书香", ofSubscription.await().getFolder().getTitle());
        // Source s3 gives three chapters, with its folder titled "书香".
        assertEquals(3, ofSubscription.result.getChapters().size());
        Reply<ListenDetail> related = new Reply<>();
        new RelatedArticleRequestHelper().requestRelatedArticles("10001", ArticleMenuItems.buildOptions(), related);
        assertEquals(3, related.await().getChapters().size());
        Reply<ListenDetail> unknown = new Reply<>();
        // An unknown source id is refused with error code 300006.
        SubArticleRequestHelper.sendRequest("s9", "1", 0, ArticleMenuItems.buildOptions(), unknown);
        assertEquals("300006", unknown.awaitError());
    }

    @Test
    public void guideSitesAndAlert1022and1031() throws Exception {
        GuideSiteInfoManager.getInstance().requestSiteInfos();
        // requestSiteInfos returns at once, so the test polls until three sites are loaded, the
        // same three AppStartTest reads on the add-article page.
        waitFor(() -> GuideSiteInfoManager.getInstance().getSiteInfos() != null
                && GuideSiteInfoManager.getInstance().getSiteInfos().size() == 3);
        assertEquals("文章列表", GuideSiteInfoManager.getInstance().getSiteInfos().get(0).getName());
        Reply<AlertMessage> alert = new Reply<>();
        new AlertRequestHelper().sendRequest(alert);
        // The single alert the server holds, with id al1.
        assertEquals("al1", alert.await().getAlertId());
    }

    @Test
    public void novels3001and3002() throws Exception {
        Reply<ListResponseResult<CardsInfo>> list = new Reply<>();
        new BookListRequester().request(0, list);
        // Cursor 0 gives a first page of two book cards.
        assertEquals(2, list.await().getDataList().size());
        Reply<ListResponseResult<CardsInfo>> hot = new Reply<>();
        new HotBooksLoader().load(hot);
        assertEquals("小城的灯", hot.await().getDataList().get(0).getFirstNovelItem().getTitle());

        Reply<ListResponseResult<BookChapter>> chapters = new Reply<>();
        // With 2 as the third argument the first chapter returned is "第二章 夏"; two come back and no
        // further page is reported.
        new ChapterListRequest().request("n1", "src1", 2, chapters);
        List<BookChapter> got = chapters.await().getDataList();
        assertEquals("第二章 夏", got.get(0).getName());
        assertEquals(2, got.size());
        assertFalse(chapters.result.isHasMore());
    }
}
