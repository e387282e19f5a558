/*
 * Robolectric tests of Home's explore tab against the test backend. They cover the channel strip,
 * the follow feed and its subscribe guide, subscription pages, the recommend page's cards and
 * columns, refresh, load-more and cache timing, and the one-time alert. SERVER is shared by all
 * tests, which read its backend's users to check what the app sent. Every Home that openExplore
 * opens goes into HOMES, and closeHomes tears each one down after the test. The class's own idle
 * steps the main looper while moving the clock, and find, click and texts check View.isShown per
 * view instead of using HomeScreen's visibility walk. page and list read the current channel tab,
 * and types gives the row types used to scroll to a card before reading it.
 */
package com.iflytek.readassistant.ui.main.explore;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.explore.fragment.ExploreFragment;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadType;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.ui.main.article.view.ArticleListView;


import android.content.Intent;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.article.view.cards.CommonArticleView;

import com.iflytek.readassistant.biz.explore.cache.ExploreTimeCache;
import com.iflytek.readassistant.biz.explore.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.model.Channel;


import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeArticleListPresenter;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;

import android.app.Dialog;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;



import com.iflytek.readassistant.dependency.model.SubscribeInfo;

import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.thirdpartylogin.Accounts;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeStore;
import com.iflytek.readassistant.server.Backend;

import com.iflytek.readassistant.ui.column.hot.theme.ColumnHotThemeDetailActivity;

import com.iflytek.readassistant.ui.column.hot.ColumnHotThemeEntryView;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The explore tab (Home tab 1): channels, news pages, the recommend page and the follow feed. */
@RunWith(FreshAppRunner.class)
public class ExploreTest {
    /**
     * The field is static, so the server is started once when the class loads and every test reads
     * the same one.
     */
    static final BackendServer SERVER = TestApp.startServer();
    static final List<ActivityController<Home>> HOMES = new ArrayList<>();

    /** The Homes a test opened are closed after it. */
    @After
    public void closeHomes() throws Exception {
        for (ActivityController<Home> home : HOMES) {
            // Each Home goes through pause, stop and destroy, and the list is then cleared for the
            // next test.
            home.pause().stop().destroy();
        }
        HOMES.clear();
    }

    /**
     * Like TestApp.idle, but moves the clock on a millisecond after each task: the pull-to-refresh
     * scroller posts itself again at the same instant until its time has passed.
     */
    static void idle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Twenty rounds, each moving the clock at least 100 ms, so one call covers at least two
        // seconds of scheduled time and one second of real sleep.
        for (int i = 0; i < 20; i++) {
            long end = SystemClock.uptimeMillis() + 100;
            // At most 5000 tasks run per round; a next-task time of zero is read as an empty
            // queue, which ends the round early.
            for (int n = 0; n < 5000 && looper.getNextScheduledTaskTime().toMillis() <= end
                    && looper.getNextScheduledTaskTime().toMillis() > 0; n++) {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            // If the tasks moved the clock less than 100 ms, the clock jumps to the round's end,
            // so delayed tasks come due in the next round.
            if (SystemClock.uptimeMillis() < end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            }
            // The real sleep gives other threads time to run before the next round.
            Thread.sleep(50);
        }
    }

    /** Home after the start, with the guide marked as seen, switched to 发现 and 推荐 by their tabs. */
    static Home openExplore() throws Exception {
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.bookreader.KEY_USER_GUIDE_SHOWN", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        // These are the same start steps as HomeScreen.open, but the controller is kept so the
        // Home can be destroyed after the test.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        HOMES.add(controller);
        Home home = controller.get();
        idle();
        // The tabs are clicked by their texts, each click followed by idle so the tab's fragment
        // and page load.
        click(home.getWindow().getDecorView(), "发现");
        idle();
        // the channel chosen last stays chosen for a new Home of the process: start on 推荐
        click(home.getWindow().getDecorView(), "推荐");
        idle();
        return home;
    }

    static ExploreFragment explore(Home home) {
        // The fragments of the support fragment manager are searched; the first ExploreFragment is
        // returned, and finding none fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExploreFragment) {
                return (ExploreFragment) f;
            }
        }
        throw new AssertionError("no ExploreFragment");
    }

    static View find(View view, String text) {
        // isShown also needs every ancestor to be visible, but only matching TextViews are
        // checked, so the walk still enters hidden groups; the text must be equal in full.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        // Unlike HomeScreen.click, there is no list item click and no idle, so callers run idle
        // themselves.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The texts of the current channel page, after a layout pass at phone size. */
    static List<String> page(Home home) {
        View root = home.getWindow().getDecorView();
        // The layout pass makes the lists create their rows before the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The view of the current channel tab is read when that tab is a Fragment; otherwise the
        // whole window is read.
        return texts(explore(home).getCurrentTab() instanceof Fragment
                ? ((Fragment) explore(home).getCurrentTab()).getView() : root, new ArrayList<>());
    }

    static List<String> texts(View view, List<String> out) {
        // isShown is checked per view, and the walk goes on into children either way; texts are
        // appended to out, which is returned.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void channelStripSwitchesChannel() throws Exception {
        Home home = openExplore();
        View root = home.getWindow().getDecorView();
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.contains("关注") && shown.contains("推荐"));
        ExploreFragment explore = explore(home);
        // openExplore chose 推荐, at index 1, with 关注 before it at index 0.
        assertEquals(1, explore.getCurrentIndex());
        SubscribeInfo followed = new SubscribeInfo();
        followed.setId("s1");
        // s1 is followed before the switch, so the follow feed is loaded with a subscription in
        // place.
        SubscribeManager.getInstance().subscribe(followed);
        idle();
        click(root, "关注");
        idle();
        assertEquals(0, explore.getCurrentIndex());
        // the follow feed: the subscription entry row, day headers and the articles of 1010, those of s1 only
        List<String> follow = page(home);
        assertTrue(follow.containsAll(java.util.Arrays.asList("订阅管理", "全部播放", "耳机音量开多大才合适", "科技早知道")));
        assertTrue(!follow.contains("秋天喝水的小讲究"));
        // a card's source opens the page of that subscription, followed, with the server's count
        clickId(find(list(home).getListView(), CommonArticleView.class), R.id.layout_subscribe_part, home);
        Intent sub = shadowOf(home).getNextStartedActivity();
        View detail = Robolectric.buildActivity(SubscribeDetailActivity.class, sub).setup().get().getWindow().getDecorView();
        assertTrue(texts(detail.findViewById(R.id.immerse_title_view), new ArrayList<>()).contains("科技早知道"));
        // A selected subscribe button is the followed state.
        assertTrue(detail.findViewById(R.id.subscribe_btn).isSelected() && texts(detail, new ArrayList<>()).contains("121人关注"));
        // unfollowing there reaches the server
        detail.findViewById(R.id.subscribe_btn).performClick();
        idle();
        // No server user may still hold s1.
        for (Backend.User u : SERVER.backend().users.values()) {
            assertTrue(!u.subscriptions.contains("s1"));
        }
        // the server's channels (2004) join the strip; 科技 shows its own articles
        assertTrue(texts(root, new ArrayList<>()).containsAll(java.util.Arrays.asList("科技", "生活", "文化")));
        click(root, "科技");
        idle();
        // 科技 comes third on the strip, after 关注 and 推荐, so its index is 2.
        assertEquals(2, explore.getCurrentIndex());
        assertTrue(page(home).contains("手机电池为什么越用越不耐用"));
        // all of 科技 is shown: loading more gives the code's tip
        ShadowToast.reset();
        list(home).startLoadMore();
        idle();
        assertEquals("暂无更新，休息一会儿再来", ShadowToast.getTextOfLatestToast());
    }

    /** 更多订阅: a second category tapped before the first one's page came shows only its own sources. */
    @Test
    public void subscribeManageListsTheLastTappedCategory() throws Exception {
        SubscribeManageActivity page = Robolectric.buildActivity(SubscribeManageActivity.class).setup().get();
        idle();
        // the categories on the left, their sources beside them
        ListView categories = (ListView) find(page.getWindow().getDecorView(), ListView.class);
        ListView sources = (ListView) ((ViewGroup) categories.getParent()).getChildAt(1);
        // Both taps come before idle, so the second is made before the first category's response
        // is handled; each item click passes a null view, with the position as the id.
        categories.performItemClick(null, 1, 1);
        categories.performItemClick(null, 2, 2);
        idle();
        List<String> shown = new ArrayList<>();
        // Names are read from the adapter's items, so no layout is needed.
        for (int i = 0; i < sources.getAdapter().getCount(); i++) {
            shown.add(((SubscribeInfo) sources.getAdapter().getItem(i)).getName());
        }
        assertEquals(java.util.Arrays.asList("书香"), shown);
    }

    @Test
    public void subscribeGuideForAUserWhoFollowsNothing() throws Exception {
        Home home = openExplore();
        View root = home.getWindow().getDecorView();
        click(root, "关注");
        idle();
        // the follow feed answers 700002: the guide offers the recommended sources
        View guide = root.findViewById(R.id.subscribe_guide_view);
        assertTrue(texts(guide, new ArrayList<>()).containsAll(java.util.Arrays.asList("科技早知道", "生活小记", "书香")));
        // Two sources are tapped in the guide, and 完成 submits the choice.
        click(guide, "科技早知道");
        click(guide, "书香");
        click(guide, "完成");
        idle();
        // both are followed: a pull-down has their articles, in place of the empty rows
        list(home).startRefresh();
        idle();
        List<String> follow = page(home);
        assertTrue(follow.containsAll(java.util.Arrays.asList("耳机音量开多大才合适", "为什么要大声朗读")));
        assertTrue(!follow.contains("秋天喝水的小讲究") && !follow.contains("暂无文章"));
    }

    static ArticleListView list(Home home) {
        // The cast assumes the current tab is a Fragment; the first ArticleListView under its view
        // is returned.
        return (ArticleListView) find(((Fragment) explore(home).getCurrentTab()).getView(), ArticleListView.class);
    }

    static View find(View view, Class<?> type) {
        // Unlike the text search, there is no visibility check: the first view of the type in
        // depth-first order is returned, or null.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<Integer> types(ArticleListView list) {
        // The types come from the adapter for every row, laid out or not, so a card's position can
        // be found before it is on screen.
        List<Integer> out = new ArrayList<>();
        ListAdapter adapter = list.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getItemViewType(i));
        }
        return out;
    }

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // on gives a connected Wi-Fi NetworkInfo, and off gives no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void recommendShowsNewsBannerColumnsAndHotExpress() throws Exception {
        Home home = openExplore();
        List<String> shown = page(home);
        List<Integer> types = types(list(home));
        // the banners of the recommend channel, the articles of 1026, the column entries
        assertTrue(shown.containsAll(java.util.Arrays.asList("新发音人上线", "手机电池为什么越用越不耐用", "听头条")));
        // View types 15, 16 and 20 must each occur among the rows.
        assertTrue(types.containsAll(java.util.Arrays.asList(15, 16, 20)));
        // the hot-express card opens its detail: the theme, a part a day, play one, more pages
        ArticleListView articles = list(home);
        // The list scrolls to the first row of type 20, and page lays out again so that row has a
        // view; if it still has none, the message lists the types.
        articles.getListView().setSelection(types(articles).indexOf(20));
        page(home);
        View entry = home.getWindow().getDecorView().findViewById(R.id.hot_express_entry_root_part);
        assertTrue("rows " + types(articles), entry != null);
        assertTrue(texts(entry, new ArrayList<>()).contains("手机电池为什么越用越不耐用"));
        // the card's play button plays all hot articles
        entry.findViewById(R.id.hot_express_entry_play_btn).performClick();
        idle();
        assertEquals(6, DocumentBroadcastControllerImpl.getInstance().getReadableCount());
        // Clicking the card itself, not its play button, starts the detail screen.
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        HotExpressDetailActivity detail = Robolectric.buildActivity(HotExpressDetailActivity.class, next).setup().get();
        idle();
        View root = detail.getWindow().getDecorView();
        // The detail screen is laid out at phone size so its list creates its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shown = texts(root, new ArrayList<>());
        // the theme header, one part a day (labels 2) with its play-all button, an article a row (0)
        assertTrue(shown.containsAll(java.util.Arrays.asList("数字生活", "12-06", "全部播放", "家用路由器放在哪里信号最好")));
        ContentListView detailList = (ContentListView) root.findViewById(R.id.content_list_view);
        ListAdapter rows = detailList.getListView().getAdapter();
        List<Integer> kinds = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            kinds.add(rows.getItemViewType(i));
        }
        // Type 1 is the header, 2 a day part and 0 an article, so the first ten rows are the
        // header followed by three days with one, four and at least one article.
        assertEquals(java.util.Arrays.asList(1, 2, 0, 2, 0, 0, 0, 0, 2, 0), kinds.subList(0, 10));
        // play a day: that day's articles, from its first
        rows.getView(3, null, detailList.getListView()).findViewById(R.id.article_classify_play_btn_part).performClick();
        idle();
        assertEquals(4, DocumentBroadcastControllerImpl.getInstance().getReadableCount());
        assertEquals("家用路由器放在哪里信号最好", DocumentBroadcastControllerImpl.getInstance().getCurrentReadableName());
        // findViewById returns the first item play area in the laid-out window, and clicking it
        // plays that single article instead of the day.
        View item = root.findViewById(R.id.layout_hot_express_item_play_wrapper);
        item.performClick();
        idle();
        assertEquals("手机电池为什么越用越不耐用", DocumentBroadcastControllerImpl.getInstance().getCurrentReadableName());
        int count = rows.getCount();
        detailList.startLoadMore();
        idle();
        // Load more leaves the row count as it was.
        assertEquals(count, rows.getCount());
    }

    @Test
    public void newsChannelRefreshLoadMoreAndCache() throws Exception {
        Home home = openExplore();
        ArticleListView list = list(home);
        // the first start's one or two pull-downs had 10 or all 11 articles, this one the rest:
        // all were given, so the next adds no repeats
        list.startRefresh();
        idle();
        // The row count after this refresh is the reference that later refreshes must not change.
        int before = list.getListView().getAdapter().getCount();
        ShadowToast.reset();
        list.startRefresh();
        idle();
        assertEquals("已为您更新到最新内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, list.getListView().getAdapter().getCount());
        // what the list was given belongs to the device: signing in or out repeats nothing
        Accounts.signIn("13800000052", null);
        // Round one refreshes while signed in and then signs out; round two refreshes while signed
        // out.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            list.startRefresh();
            idle();
            assertEquals("已为您更新到最新内容", ShadowToast.getTextOfLatestToast());
            assertEquals(before, list.getListView().getAdapter().getCount());
            UserSessionAccess.getSession().clearUserInfo();
        }
        // showing the channel again refreshes it only after 30 minutes
        Channel recommend = ChannelManagerFactory.getInstance().getChannels().get(1);
        long refreshed = ExploreTimeCache.getInstance().getTime(recommend);
        View root = home.getWindow().getDecorView();
        click(root, "关注");
        idle();
        click(root, "推荐");
        idle();
        // Switching away and back within 30 minutes leaves the stored refresh time unchanged.
        assertEquals(refreshed, ExploreTimeCache.getInstance().getTime(recommend));
        // the last refresh 31 minutes ago
        refreshed -= 31 * 60 * 1000;
        ExploreTimeCache.getInstance().setTime("1000001", refreshed);
        click(root, "关注");
        idle();
        click(root, "推荐");
        idle();
        // Showing the channel again now refreshes it and stores a later time.
        assertTrue(ExploreTimeCache.getInstance().getTime(recommend) > refreshed);
        // no network: the tip, and a new Home shows the cached list first
        setNetwork(false);
        list.startRefresh();
        idle();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        // The second Home opens with the network still off, so its list can only come from the
        // cache.
        Home again = openExplore();
        assertTrue(page(again).contains("手机电池为什么越用越不耐用"));
        // the cached articles go below the column row and the hot-express card
        List<Integer> types = types(list(again));
        // Type 16 must come before type 20, and type 20 must be within the first four rows.
        assertTrue(types.toString(), types.indexOf(16) < types.indexOf(20) && types.indexOf(20) < 4);
        // The network is turned back on before the test ends.
        setNetwork(true);
    }

    static void clickId(View card, int id, Home home) throws Exception {
        View v = card.findViewById(id);
        // A missing id fails with the resource entry name; the click is followed by idle.
        assertTrue("no view " + card.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        idle();
    }

    @Test
    public void cardActions() throws Exception {
        Home home = openExplore();
        // page lays the window out first, so the list has card views to find.
        page(home);
        View card = find(list(home).getListView(), CommonArticleView.class);
        String title = ((TextView) card.findViewById(R.id.txtview_article_title)).getText().toString();
        String source = ((TextView) card.findViewById(R.id.txtview_source)).getText().toString();
        // The source must be one of the three names the test accepts.
        assertTrue(source, java.util.Arrays.asList("科技早知道", "生活小记", "书香").contains(source));
        clickId(card, R.id.layout_root, home);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // the browser offers to follow the article's source once the page starts
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        android.webkit.WebView web = browser.findViewById(R.id.web_view);
        String url = ((com.iflytek.readassistant.ui.browser.BrowserData) open.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl();
        // Robolectric's WebView loads nothing, so onPageStarted is called directly on its client
        // with the article's url.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        idle();
        assertEquals(source, ((TextView) browser.findViewById(R.id.txtview_subscribe_name)).getText().toString());
        // The same card view is used again after the browser; playing makes its title the current
        // readable name.
        clickId(card, R.id.btn_play, home);
        assertEquals(title, DocumentBroadcastControllerImpl.getInstance().getCurrentReadableName());
        clickId(card, R.id.btn_share, home);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // adding to the list asks for sign-in first
        clickId(card, R.id.btn_add_to_list, home);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commonAlertShownOncePerId() throws Exception {
        // With the stored alert id removed, the first Home shows the alert.
        SettingsManager.getSettings("FLYSETTING").remove("com.iflytek.readassistant.bookreader.KEY_COMMON_ALERT_ID");
        openExplore();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert != null && alert.isShowing());
        assertTrue(texts(alert.getWindow().getDecorView(), new ArrayList<>()).contains("朗读助手新增了背景音乐，快去试试吧。"));
        alert.dismiss();
        // The alert is dismissed and the dialogs reset, so the later check sees only dialogs from
        // the second Home.
        ShadowDialog.reset();
        // The first Home is closed here and HOMES cleared, so the next openExplore builds a new
        // Home and closeHomes does not destroy this one a second time.
        HOMES.get(0).pause().stop().destroy();
        HOMES.clear();
        openExplore();
        // The second Home shows no dialog at all.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }


    @Test
    public void columnPages() throws Exception {
        Home home = openExplore();
        page(home);
        // each column entry opens its page: two column histories, the rank list, day listen
        String[][] expected = {{"听头条", "往期", "手机电池为什么越用越不耐用"}, {"夜听", "为什么要大声朗读"},
                {"收听榜", "全部播放", "耳机音量开多大才合适"}, {"随时听", "已为您精选了2篇文章", "家用路由器放在哪里信号最好"}};
        List<Intent> started = new ArrayList<>();
        for (String[] page : expected) {
            // Each entry is clicked after a new layout and its started intent is collected; the
            // activities are built afterwards, in the second loop.
            page(home);
            click(home.getWindow().getDecorView(), page[0]);
            idle();
            started.add(shadowOf(home).getNextStartedActivity());
        }
        for (int i = 0; i < expected.length; i++) {
            Intent next = started.get(i);
            // The activity class comes from the intent's component, so each column page is built
            // as whatever screen its entry started.
            android.app.Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), next).setup().get();
            idle();
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            List<String> shown = texts(root, new ArrayList<>());
            assertTrue(next + " shows " + shown, shown.containsAll(java.util.Arrays.asList(expected[i])));
        }
    }

    @Test
    public void subscribeDetailSubscribeAndUnsubscribe() throws Exception {
        openExplore();
        SubscribeInfo info = new SubscribeInfo();
        info.setId("s1");
        info.setName("科技早知道");
        // The page is opened directly with a SubscribeInfo extra rather than through a card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeDetailActivity.class);
        intent.putExtra("EXTRA_SUBSCRIBE_INFO", info);
        SubscribeDetailActivity detail = Robolectric.buildActivity(SubscribeDetailActivity.class, intent).setup().get();
        idle();
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> shown = texts(root, new ArrayList<>());
        // the title and the subscription's row show its name
        assertTrue(shown.contains("耳机音量开多大才合适") && shown.indexOf("科技早知道") != shown.lastIndexOf("科技早知道"));
        root.findViewById(R.id.subscribe_btn).performClick();
        idle();
        Backend.User user = null;
        // The user whose subscriptions hold s1 is kept, and the same object is checked again after
        // unsubscribing.
        for (Backend.User u : SERVER.backend().users.values()) {
            user = u.subscriptions.contains("s1") ? u : user;
        }
        assertTrue(user != null && SubscribeManager.isSubscribed(info));
        root.findViewById(R.id.subscribe_btn).performClick();
        idle();
        assertTrue(!user.subscriptions.contains("s1") && !SubscribeManager.isSubscribed(info));
        // no subscription given: the code's toast and the page closes
        SubscribeDetailActivity empty = Robolectric.buildActivity(SubscribeDetailActivity.class).setup().get();
        assertEquals("公众号为空", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    /** A subscription's list heads each day once, also when more of that day's articles load. */
    @Test
    public void subscriptionListDatesEachDayOnce() throws Exception {
        SubscribeArticleListPresenter list = new SubscribeArticleListPresenter();
        // Three cards arrive in two loads, all stamped with the current time, so all fall on one
        // day.
        list.addData(java.util.Arrays.asList(card(), card()), false);
        list.addData(java.util.Arrays.asList(card()), false);
        int headers = 0;
        for (ContentItem<CardsInfo> item : list.getContentList().getItems()) {
            // Items of type 5 are counted as the date headers.
            headers += item.type == 5 ? 1 : 0;
        }
        assertEquals(1, headers);
    }

    private static CardsInfo card() {
        ArticleInfo article = new ArticleInfo();
        // The card holds one article, updated now, in a mutable list.
        article.setUpdateTime(System.currentTimeMillis());
        CardsInfo card = new CardsInfo();
        card.setArticleList(new ArrayList<>(java.util.Arrays.asList(article)));
        return card;
    }

    @Test
    public void mySubscriptionsFetchedOnSignIn() throws Exception {
        openExplore();
        Accounts.signIn("13800000051", null);
        SubscribeInfo info = new SubscribeInfo();
        info.setId("s1");
        // idle lets the subscription reach the server; the local ids are then emptied, so only the
        // server can restore s1.
        SubscribeManager.getInstance().subscribe(info);
        idle();
        UserSubscribeStore.getInstance().saveSubscribedIds(new ArrayList<>());
        // signing in again asks the server for my subscriptions (7002) and keeps their ids
        Accounts.signIn("13800000051", null);
        idle();
        assertEquals(java.util.Collections.singletonList("s1"), UserSubscribeStore.getInstance().getSubscribedIds());
    }

    @Test
    public void hotThemeDetail() throws Exception {
        Home home = openExplore();
        ArticleListView articles = list(home);
        // The list scrolls to the first row of type 17 and is laid out, so the hot-theme entry
        // view exists.
        articles.getListView().setSelection(types(articles).indexOf(17));
        page(home);
        View entry = find(home.getWindow().getDecorView(), ColumnHotThemeEntryView.class);
        assertTrue(texts(entry, new ArrayList<>()).contains("数字生活"));
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        ColumnHotThemeDetailActivity detail = Robolectric.buildActivity(ColumnHotThemeDetailActivity.class, next).setup().get();
        idle();
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> shown = texts(root, new ArrayList<>());
        // the theme's own articles (catalogue t2), not the others
        assertTrue(shown.containsAll(java.util.Arrays.asList("数字生活", "耳机音量开多大才合适")) && !shown.contains("秋天喝水的小讲究"));
    }
}
