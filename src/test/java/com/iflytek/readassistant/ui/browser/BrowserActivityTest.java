/*
 * Drives BrowserActivity under Robolectric against the replacement server started by AppTestBase.
 * open starts the activity the way the app does and records the URL loaded on create. load replays
 * the WebView client callbacks that a real page load would make, because the shadow WebView
 * fetches nothing. Each test then taps the activity's buttons or calls its page callbacks, and
 * checks the outcome: the related list, the progress and error views, playback, the listen list,
 * the share dialog, the theme, the document page, and a start with no data. Only open writes the
 * static loadedUrl, so it holds the URL from the latest open call.
 */
package com.iflytek.readassistant.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.theme.ThemeManager;
import com.iflytek.ys.common.browser.WebViewEx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Every test begins from the running app that AppTestBase.startApp sets up, so the uid request and
 * the server are already in place.
 */
public class BrowserActivityTest extends AppTestBase {

    /** Opens the browser the way the article lists do: ActivityNavigator with BrowserData. */
    static BrowserActivity open(BrowserData data) throws Exception {
        // The start goes through the application context, so the intent is taken back with
        // nextStarted instead of launching anything, and the activity is then built by hand from
        // that intent.
        ActivityNavigator.startActivity(app(), data);
        Intent intent = nextStarted();
        // Only create has run when the URL is read, so loadedUrl records what onCreate loaded
        // before later lifecycle steps or idling can load anything else.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).create();
        loadedUrl = shadowOf(controller.get().webView).getLastLoadedUrl();
        controller.start().resume().visible();
        // Idling lets queued work and server replies finish before the test looks at views.
        TestApp.idle();
        return controller.get();
    }

    /** The page the browser loaded on create. */
    static String loadedUrl;

    /** Catalogue article 10001, as the feed hands it to the browser. */
    static BrowserData article() {
        ArticleInfo info = new ArticleInfo();
        info.setArticleId("10001");
        info.setTitle("手机电池为什么越用越不耐用");
        info.setContentUrl(url("10001"));
        return BrowserData.fromArticleInfo(info, ArticleSource.subscribe, BrowserFlag.FLAG_SHOW_WITH_ACTION);
    }

    static String url(String id) {
        // The server base comes from the readassistant.server property, so id 10001 gives
        // <base>/article/10001.html.
        return System.getProperty("readassistant.server") + "/article/" + id + ".html";
    }

    /** Plays the WebView's part for a page load: started, progress, title, finished. */
    static void load(BrowserActivity activity, String url, String title) throws Exception {
        WebViewEx web = activity.webView;
        ShadowWebView shadow = shadowOf(web);
        // The calls follow the order of a real load: started, then progress, then title, then
        // finished, so the activity's handlers see the same sequence.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        // 40 is below 100, so the page still counts as loading.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        shadow.getWebChromeClient().onReceivedTitle(web, title);
        shadow.getWebViewClient().onPageFinished(web, url);
        TestApp.idle();
    }

    @Test
    public void opensArticleWithRelatedNews() throws Exception {
        BrowserActivity activity = open(article());
        assertEquals(url("10001"), loadedUrl);
        load(activity, url("10001"), "手机电池为什么越用越不耐用");
        // Related news (same channel, cmd 1027) is listed under the page.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView binds no rows until it is measured and laid out, so without this
        // 1080x1920 pass texts() would find no item text.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).toString(), texts(list).contains("家用路由器放在哪里信号最好"));

        // A tap opens that article with the related list as its play list: play reads it.
        clickText(list, "家用路由器放在哪里信号最好");
        // The related article is started from this activity, so the intent is taken from the
        // activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // EXTRA_BROWSER_DATA carries the serialized BrowserData; id 10002 is the tapped related
        // article.
        assertEquals("10002", ((BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA")).getId());
        // setup runs create through visible in a single call; open is bypassed here, so loadedUrl
        // still holds the first browser's URL.
        BrowserActivity related = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        TestApp.idle();
        load(related, url("10002"), "家用路由器放在哪里信号最好");
        related.findViewById(R.id.play_btn).performClick();
        TestApp.idle();
        CommonReadable playing = (CommonReadable) DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        assertEquals("家用路由器放在哪里信号最好", playing.getTitle());
        // The play-list item's source shows the reading came from the related list, not from the
        // subscription feed that opened the first page.
        assertEquals(ArticleSource.related_article, playing.getPlayListItem().getSource());
    }

    @Test
    public void pageTitleProgressAndErrorRetry() throws Exception {
        // A bare URL with no ArticleInfo exercises the plain page path.
        BrowserActivity activity = open(BrowserData.create().setUrl(url("10004")));
        WebViewEx web = activity.webView;
        View progress = activity.findViewById(R.id.progress_bar);
        // A progress of 40 alone, with no title yet, already shows the bar; a progress of 100
        // later hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        TestApp.idle();
        assertEquals(View.VISIBLE, progress.getVisibility());
        load(activity, url("10004"), "秋天喝水的小讲究");
        assertEquals("秋天喝水的小讲究", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        TestApp.idle();
        assertEquals(View.GONE, progress.getVisibility());

        // A load error covers the page; a tap reloads it and the finished page shows again.
        View error = activity.findViewById(R.id.web_error_view);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error view then covers the page and the
        // WebView is hidden.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", url("10004"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(texts(error).contains("加载失败，请点击页面重试"));
        // The retry tap hides the error view at once, but the WebView is shown again only when
        // onPageFinished arrives.
        clickText(error, "加载失败，请点击页面重试");
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url("10004"));
        assertEquals(View.VISIBLE, web.getVisibility());

        // Offline: the error says so and a tap does not reload.
        offline();
        // With no active network, the same error shows the offline text, and a tap on it leaves
        // the error view up instead of reloading.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", url("10004"));
        clickText(error, "网络未连接");
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void playAnalysesAndReadsThePage() throws Exception {
        BrowserActivity activity = open(article());
        load(activity, url("10001"), "手机电池为什么越用越不耐用");
        // Play sends the loaded page for analysis and then reads it; the readable's title matches
        // the title given to load.
        activity.findViewById(R.id.play_btn).performClick();
        TestApp.idle();
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        assertNotNull(controller.getCurrentReadable());
        assertEquals("手机电池为什么越用越不耐用", controller.getCurrentReadable().getTitle());
    }

    @Test
    public void addThenRemoveFromListenList() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("u-browser");
        // The user session is set before the browser opens, so the add and the remove act on this
        // user's list.
        UserSessionAccess.getSession().setUserInfo(user, null);
        BrowserActivity activity = open(article());
        load(activity, url("10001"), "手机电池为什么越用越不耐用");
        View add = activity.findViewById(R.id.add_document_btn);
        add.performClick();
        TestApp.idle();
        // The button's selected state follows membership: selected after the add, cleared after
        // the remove, along with the removal toast.
        assertTrue(add.isSelected());
        assertTrue(listed("手机电池为什么越用越不耐用"));
        add.performClick();
        TestApp.idle();
        assertFalse(add.isSelected());
        assertEquals(activity.getString(R.string.already_remove_from_list), ShadowToast.getTextOfLatestToast());
        assertFalse(listed("手机电池为什么越用越不耐用"));
    }

    static boolean listed(String title) {
        // A linear scan by title that returns true on the first match and false on an empty list.
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            if (title.equals(item.getTitle())) {
                return true;
            }
        }
        return false;
    }

    /** A page's loginAndOpen: backing out of the login page still opens the link. */
    @Test
    public void pageLoginLeftWithoutSigningInStillOpensTheLink() throws Exception {
        // The page's JavaScript bridge is registered under the name CommonUtils; calling
        // loginAndOpen on it directly plays the part of the page script.
        BrowserActivity activity = open(article());
        ((CommonUtilsJsInterface) shadowOf(activity.webView).getJavascriptInterface("CommonUtils")).loginAndOpen(false, url("10002"));
        TestApp.idle();
        Intent login = nextStarted();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        // the login page's back arrow
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get();
        ((ViewGroup) page.findViewById(R.id.fl_page_title_view)).getChildAt(0).performClick();
        // The first child of the title bar acts as the back arrow; leaving without signing in
        // still starts a browser on the requested URL.
        TestApp.idle();
        assertEquals(url("10002"), ((BrowserData) nextStarted().getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
    }

    @Test
    public void shareOpensSharePanel() throws Exception {
        BrowserActivity activity = open(article());
        load(activity, url("10001"), "手机电池为什么越用越不耐用");
        activity.findViewById(R.id.share_btn).performClick();
        TestApp.idle();
        // Sharing shows a dialog; only that it is showing is checked.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dayNightSwitch() throws Exception {
        BrowserActivity activity = open(article());
        // The starting mode is read instead of assumed, so the test holds in either theme;
        // starting in day mode, one click gives night mode and a selected button.
        boolean day = ThemeManager.getInstance().isDayMode();
        View skin = activity.findViewById(R.id.skin_mode_btn);
        skin.performClick();
        TestApp.idle();
        assertEquals(!day, ThemeManager.getInstance().isDayMode());
        assertEquals(day, skin.isSelected());
        skin.performClick();
        TestApp.idle();
        assertEquals(day, ThemeManager.getInstance().isDayMode());
    }

    @Test
    public void textWithoutUrlIsShownInTheDocumentPage() throws Exception {
        // With no URL, the browser loads the bundled document page; the title and content hold an
        // apostrophe, a double quote and a newline.
        BrowserActivity activity = open(BrowserData.create().setTitle("It's").setContent("a\"b\nc"));
        assertEquals("file:///android_asset/web/base_document_detail_page.html", loadedUrl);
        // Finishing the document page triggers the content call, so the last loaded URL becomes
        // the javascript: call only after load.
        load(activity, loadedUrl, "");
        // Each special character is replaced by a token before being put into single-quoted
        // JavaScript: ' becomes &iflyRa_apos&, " becomes &iflyRa_quot&, and a newline becomes
        // &iflyRa_line_end&.
        assertEquals("javascript:loadContent('It&iflyRa_apos&s', 'a&iflyRa_quot&b&iflyRa_line_end&c')",
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void withoutBrowserDataFinishes() {
        // With no EXTRA_BROWSER_DATA, the activity finishes during create and never builds its
        // WebView.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, new Intent(app(), BrowserActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }
}
