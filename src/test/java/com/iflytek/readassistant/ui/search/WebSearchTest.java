/*
 * Tests web search opened through the search route module. open() asks the module to start the web
 * search screen and builds it from the recorded intent, and search() fills the content search box
 * and presses its button. Plain words load the configured engine prefix plus the encoded words in
 * the screen's WebView and are remembered, so a later visit lists them and a tap repeats that
 * search. An address starts the browser screen instead, and blank input only shows a toast.
 */
package com.iflytek.readassistant.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.ui.browser.AppTestBase;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebSearchTest extends AppTestBase {

    /** Opens web search through the search module, as the add-article page does. */
    static SearchWebActivity open() throws Exception {
        ((SearchRoute) ModuleFactory.getModule(SearchRoute.class)).startSearchWebActivity(app(), null);
        // The module's start call only records an intent here, so the activity is built from it by
        // hand.
        Intent intent = nextStarted();
        SearchWebActivity activity = Robolectric.buildActivity(SearchWebActivity.class, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    static void search(SearchWebActivity activity, String words) throws Exception {
        ((ContentSearchBoxView) activity.findViewById(R.id.search_web_content_search_box)).setText(words);
        activity.findViewById(R.id.search_web_search_btn).performClick();
        TestApp.idle();
    }

    @Test
    public void searchesWithTheSetEngineAndKeepsRecentWords() throws Exception {
        // The engine prefix points at the test server whose base URL comes from the
        // "readassistant.server" system property and ends in the query parameter, so the loaded
        // URL can be predicted exactly.
        String engine = System.getProperty("readassistant.server") + "/s?word=";
        ((SearchRoute) ModuleFactory.getModule(SearchRoute.class)).setSearchWebEngine(engine);
        SearchWebActivity activity = open();
        search(activity, "大声 朗读");
        WebView web = activity.findViewById(R.id.search_web_webview);
        // Uri.encode percent-encodes the words, turning the space into %20, and the result is
        // appended straight after the prefix.
        assertEquals(engine + Uri.encode("大声 朗读"), shadowOf(web).getLastLoadedUrl());

        // The next visit lists the words; a tap searches them again.
        SearchWebActivity again = open();
        View root = again.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("大声 朗读"));
        clickText(root, "大声 朗读");
        TestApp.idle();
        WebView web2 = again.findViewById(R.id.search_web_webview);
        assertEquals(engine + Uri.encode("大声 朗读"), shadowOf(web2).getLastLoadedUrl());
    }

    @Test
    public void addressOpensBrowserAndEmptyIsRefused() throws Exception {
        SearchWebActivity activity = open();
        search(activity, "www.example.com/page");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.example.com/page", ((BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
        search(activity, "ftp://files.example.com/a");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ftp://files.example.com/a", ((BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());

        search(activity, "   ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }
}
