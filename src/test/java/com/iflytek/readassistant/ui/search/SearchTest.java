/*
 * Exercises the in-app search screen for articles, subscriptions and books. open() starts it with
 * a search type and entry, search() types words into its box and presses the search button, and
 * shown() lays the window out and returns its texts. Tests check the results for each type and
 * that an article result opens the browser with its id. They also check that shelf books matching
 * the words add a local-books header with their count. Blank words are refused with a toast, an
 * offline search shows the network message, and a tap on that message searches again once back
 * online.
 */
package com.iflytek.readassistant.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.ui.browser.AppTestBase;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchTest extends AppTestBase {

    /** Starts the search screen as the home headers do (type, entry, optional words). */
    static SearchActivity open(SearchType type) throws Exception {
        // The screen reads its type and entry from these two extras; every test here uses
        // SearchEntry.document as the entry.
        Intent intent = new Intent(app(), SearchActivity.class)
                .putExtra("EXTRA_SEARCH_TYPE", type).putExtra("EXTRA_SEARCH_ENTRY", SearchEntry.document);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    static List<String> search(SearchActivity activity, String words) throws Exception {
        // searchBox is a SearchActivity field reached directly, which works because this class is
        // in the same package.
        activity.searchBox.setText(words);
        activity.findViewById(R.id.btn_search).performClick();
        TestApp.idle();
        return shown(activity);
    }

    static List<String> shown(SearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The window is laid out at a fixed 1080 by 1920 on each call, because list rows exist
        // only after layout and results may arrive after the previous one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    @Test
    public void searchesArticles() throws Exception {
        SearchActivity activity = open(SearchType.article);
        List<String> shown = search(activity, "电池");
        assertTrue(shown.toString(), shown.contains("手机电池为什么越用越不耐用"));
        // A result opens in the browser.
        clickText(activity.getWindow().getDecorView(), "手机电池为什么越用越不耐用");
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", ((BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA")).getId());
    }

    @Test
    public void searchesSubscriptions() throws Exception {
        List<String> shown = search(open(SearchType.subscribe), "科技");
        assertTrue(shown.toString(), shown.contains("科技早知道"));
    }

    @Test
    public void searchesBooksOnlineAndOnTheShelf() throws Exception {
        SearchActivity activity = open(SearchType.novel);
        List<String> shown = search(activity, "小城");
        assertTrue(shown.toString(), shown.contains("小城的灯"));
        // Books on the shelf that match are listed first.
        int local = NovelListController.getInstance().searchItems("民间").size();
        assertTrue(local > 0);
        shown = search(activity, "民间");
        assertTrue(shown.toString(), shown.contains("本地书籍（" + local + "）"));
    }

    @Test
    public void emptyWordsAndOffline() throws Exception {
        SearchActivity activity = open(SearchType.article);
        // Two spaces count as empty input, so no request is sent and only the toast appears.
        search(activity, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept before going offline so the test can restore it later
        // through the shadow ConnectivityManager.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        List<String> shown = search(activity, "电池");
        assertTrue(shown.toString(), shown.contains("网络未连接"));
        // Back online, a tap on the message searches again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The offline message is shown in this loading view, and a click on it repeats the last
        // search.
        activity.findViewById(R.id.loading_view_search_article).performClick();
        TestApp.idle();
        shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("手机电池为什么越用越不耐用"));
    }
}
