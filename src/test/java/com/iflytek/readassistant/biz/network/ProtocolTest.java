package com.iflytek.readassistant.biz.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.explore.news.NewsModel;
import com.iflytek.readassistant.biz.explore.news.NewsModelFactory;
import com.iflytek.readassistant.biz.explore.newslist.NewsListEvent;
import com.iflytek.readassistant.business.column.ColumnInfoStore;
import com.iflytek.readassistant.business.column.history.request.ColumnHistoryRequester;
import com.iflytek.readassistant.business.column.request.ColumnRequestHelper;
import com.iflytek.readassistant.business.content.request.ArticleDataRequester;
import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.mall.BookListRequester;
import com.iflytek.readassistant.business.novel.mall.HotBooksLoader;
import com.iflytek.readassistant.business.novel.request.ChapterListRequest;
import com.iflytek.readassistant.business.rank.model.request.RankArticleRequestHelper;
import com.iflytek.readassistant.business.rank.result.RankArticleResult;
import com.iflytek.readassistant.business.search.DefaultContentSearcher;
import com.iflytek.readassistant.business.search.SearchResultEvent;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.BookChapter;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each command family sent through the request helper the app's screens call, answered by the
 * replacement server and read back as the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    static final BackendServer SERVER = TestApp.startServer();

    /**
     * Robolectric creates the application anew for each test in one process, whose buses keep the
     * subscribers of the last one: give each test fresh buses, as a new process has.
     */
    @BeforeClass
    public static void freshBuses() throws Exception {
        java.lang.reflect.Field buses = EventBusManager.class.getDeclaredField("busMap");
        buses.setAccessible(true);
        ((android.util.SparseArray<?>) buses.get(null)).clear();
    }

    @After
    public void leave() throws Exception {
        freshBuses();
    }

    @Before
    public void started() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
    }

    @Test
    public void newsFeed1026() throws Exception {
        Events events = Events.on(EventBusType.B);
        NewsModel model = NewsModelFactory.getModel("1000002");
        model.load();
        waitFor(model::isInited);
        model.requestNews2(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        NewsListEvent done = events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down);
        assertTrue(done.toString(), done.isSuccessCode());
        assertEquals(4, model.getCache().size());
        assertEquals("手机电池为什么越用越不耐用", model.getCache().get(0).getFirstArticle().getTitle());

        // A channel the server does not have: its error code reaches the feed's listener.
        NewsModel unknown = NewsModelFactory.getModel("999");
        unknown.load();
        waitFor(unknown::isInited);
        unknown.requestNews2(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        assertEquals("300006", events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down).getCode());

        // No network: the model's own code, nothing sent.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        model.requestNews2(LoadDirection.pull_down, ArticleMenuItems.buildOptions());
        assertEquals("800001", events.await(NewsListEvent.class, e -> e.getDirection() == LoadDirection.pull_down).getCode());
    }

    @Test
    public void columns1033to1037() throws Exception {
        Reply<List<ColumnInfo>> entries = new Reply<>();
        new ColumnInfoStore().request(entries);
        List<ColumnInfo> columns = entries.await();
        assertEquals("听头条", columns.get(0).getTitle());
        assertEquals(4, columns.size());
        assertTrue(columns.get(0).getDuration() > 0);

        Reply<ListenDetail> history = new Reply<>();
        new ColumnHistoryRequester().requestHistory("200002", 0, history);
        ListenDetail page = history.await();
        assertEquals("夜听", page.getFolder().getTitle());
        assertEquals(3, page.getChapters().size());
        assertFalse(page.isHasMore());

        Reply<List<CardsInfo>> day = new Reply<>();
        new ColumnRequestHelper().requestArticles("200004", ArticleMenuItems.buildOptions(), day);
        assertFalse(day.await().isEmpty());

        Reply<RankArticleResult> rank = new Reply<>();
        new RankArticleRequestHelper().load("200003", rank);
        assertEquals("收听榜", rank.await().getColumnInfo().getTitle());
        assertEquals(10, rank.result.getCardsList().size());

        Reply<ListenDetail> theme = new Reply<>();
        new ArticleDataRequester().requestArticles("t2", 0, 0, ArticleMenuItems.buildOptions(), theme);
        assertEquals(4, theme.await().getChapters().size());

        Reply<ListenDetail> none = new Reply<>();
        new ColumnHistoryRequester().requestHistory("299999", 0, none);
        assertEquals("300006", none.awaitError());
    }

    @Test
    public void search1038() throws Exception {
        Events events = Events.on(EventBusType.SEARCH);
        DefaultContentSearcher searcher = new DefaultContentSearcher();
        searcher.search("电池", SearchType.article);
        SearchResultEvent articles = events.await(SearchResultEvent.class);
        assertEquals("手机电池为什么越用越不耐用", articles.getSearchInfoList().get(0).getFirstArticle().getTitle());
        searcher.search("书", SearchType.subscribe);
        assertEquals("书香", events.await(SearchResultEvent.class).getSearchInfoList().get(0).getFirstSubscribe().getName());
        searcher.search("信", SearchType.novel);
        assertEquals("海边的信", events.await(SearchResultEvent.class).getSearchInfoList().get(0).getFirstNovelItem().getTitle());
        searcher.search(" ", SearchType.article);
        assertEquals("300006", events.await(SearchResultEvent.class).getCode());
    }

    @Test
    public void novels3001and3002() throws Exception {
        Reply<ListResponseResult<CardsInfo>> list = new Reply<>();
        new BookListRequester().request(0, list);
        assertEquals(2, list.await().getDataList().get(0).getNovelItemList().size());
        Reply<ListResponseResult<CardsInfo>> hot = new Reply<>();
        new HotBooksLoader().load(hot);
        assertEquals("小城的灯", hot.await().getDataList().get(0).getFirstNovelItem().getTitle());

        Reply<ListResponseResult<BookChapter>> chapters = new Reply<>();
        new ChapterListRequest().request("n1", "src1", 2, chapters);
        List<BookChapter> got = chapters.await().getDataList();
        assertEquals("第二章 夏", got.get(0).getName());
        assertEquals(2, got.size());
        assertFalse(chapters.result.isHasMore());
    }

    /** Waits until the condition holds, letting the main looper run. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A callback that keeps what it got. */
    static final class Reply<T> implements ResultCallback<T> {
        T result;
        String error;
        boolean done;

        @Override
        public void onResult(T result, long requestId) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            error = errorCode;
            done = true;
        }

        T await() throws InterruptedException {
            waitFor(() -> done);
            assertNull("error " + error, error);
            return result;
        }

        String awaitError() throws InterruptedException {
            waitFor(() -> done);
            assertNotNull(error);
            return error;
        }
    }

    /** Keeps the events posted on a bus. */
    public static final class Events {
        final List<EventBaseParam> got = new ArrayList<>();

        static Events on(int bus) {
            Events events = new Events();
            EventBusManager.register(events, bus);
            return events;
        }

        public void onEventMainThread(EventBaseParam event) {
            got.add(event);
        }

        <E> E await(Class<E> type) throws InterruptedException {
            return await(type, e -> true);
        }

        <E> E await(Class<E> type, java.util.function.Predicate<E> which) throws InterruptedException {
            java.util.function.Predicate<EventBaseParam> match = e -> type.isInstance(e) && which.test(type.cast(e));
            waitFor(() -> got.stream().anyMatch(match));
            EventBaseParam found = got.stream().filter(match).findFirst().get();
            got.remove(found);
            return type.cast(found);
        }
    }
}
