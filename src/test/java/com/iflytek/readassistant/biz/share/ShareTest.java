/*
 * Drives the share dialog through ShareRoute against the test server and checks what leaves the
 * app. Each test signs in or not, marks target packages as installed, opens the dialog for an
 * article, a parsed page, a picture or the app itself, and clicks a grid position. After the
 * loopers settle, it inspects the backend's recorded shares and the ACTION_SEND intent that
 * nextSend picks out. clickTarget remembers the share dialog, so clicks still reach it after
 * another dialog has opened on top.
 */
package com.iflytek.readassistant.biz.share;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareArticle;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.thirdpartylogin.Accounts;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The share dialog: targets 0 WeChat timeline, 1 WeChat friend, 2 Weibo, 3 QQ friend, 4 QZone. */
@RunWith(FreshAppRunner.class)
public class ShareTest {
    private Activity host;
    private ShareRoute route;
    /**
     * Base address of the backend, read from the readassistant.server property; expected links and
     * page URLs are built from it.
     */
    private String server;
    /**
     * Last dialog known to hold the share grid; clickTarget sets it and shareArticle later checks
     * that it was dismissed.
     */
    private android.app.Dialog shareDialog;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        server = System.getProperty("readassistant.server");
        // A bare activity taken through its full lifecycle is the host the route opens dialogs
        // from, and its started activities are inspected.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        route = (ShareRoute) ModuleFactory.getModule(ShareRoute.class);
        // Granted up front so storage permission checks in the share flow pass.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** Login, phone binding and the installed app are checked in turn; then the server gives the link. */
    @Test
    public void shareArticle() throws Exception {
        ArticleInfo article = new ArticleInfo();
        article.setArticleId("10001");
        article.setTitle("手机电池为什么越用越不耐用");
        // Not signed in yet, so clicking the first target opens the phone login page instead of
        // sharing.
        route.shareArticle(host, article, ArticleSource.subscribe, 0, null, null);
        clickTarget(0);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Signed in but with no phone bound, the click shows an alert dialog; that dialog is now
        // the latest, so the next clicks go through the stored share dialog.
        Accounts.signIn("13800000020", null);
        clickTarget(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        UserSessionAccess.getSession().updatePhoneNumber("13800000020");
        clickTarget(0);
        // With a phone bound but no package installed, the share stops at this toast.
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // Counting first lets the check after the click require exactly one new share recorded by
        // the backend.
        int before = TestApp.startServer().backend().shares.size();
        clickTarget(0);
        TestApp.idle();
        List<ShareArticle> shares = new ArrayList<>(TestApp.startServer().backend().shares.values());
        assertEquals(before + 1, shares.size());
        assertEquals("10001", shares.get(before).articleId);
        Intent send = nextSend();
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server + "/share/"));
        // A completed share dismisses the dialog.
        assertTrue(!shareDialog.isShowing());
    }

    /** A page URL is parsed by the server first, then shared as a url_parse article (Weibo text). */
    @Test
    public void shareUrl() throws Exception {
        Accounts.signIn("13800000021", null);
        UserSessionAccess.getSession().updatePhoneNumber("13800000021");
        install("com.sina.weibo");
        // The idle that follows lets the server's parse reply arrive before a target is clicked.
        route.shareUrlParseArticle(host, server + "/article/10002.html", null, null);
        TestApp.idle();
        clickTarget(2);
        TestApp.idle();
        List<ShareArticle> shares = new ArrayList<>(TestApp.startServer().backend().shares.values());
        // The newest share carries the title the server extracted from the page.
        assertEquals("家用路由器放在哪里信号最好", shares.get(shares.size() - 1).title);
        Intent send = nextSend();
        assertEquals("com.sina.weibo", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("推荐一篇文章《家用路由器放在哪里信号最好》"));
    }

    /** A picture is downloaded, saved and handed over as a file; no address gives the code's tip. */
    @Test
    public void sharePicture() throws Exception {
        Accounts.signIn("13800000022", null);
        UserSessionAccess.getSession().updatePhoneNumber("13800000022");
        install("com.tencent.mm");
        // An empty address stops at a tip before any download.
        route.sharePicture(host, "", null, null);
        clickTarget(1);
        assertEquals("图片地址为空", ShadowToast.getTextOfLatestToast());

        // Storage is reported as mounted before the real address is shared, so the downloaded
        // picture can be written out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        route.sharePicture(host, server + "/img/pic.png", null, null);
        clickTarget(1);
        TestApp.idle();
        Intent send = nextSend();
        assertEquals("com.tencent.mm", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-empty file at the stream's path shows the picture was saved before it was handed
        // over.
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    /** The app itself can be shared without login; QQ first asks for storage. */
    @Test
    public void shareApp() throws Exception {
        // Unlike the other tests, no sign-in or phone binding happens here.
        install("com.tencent.mobileqq");
        route.shareApp(host, null, null);
        clickTarget(3);
        TestApp.idle();
        Intent send = nextSend();
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app-home.example"));
    }

    private void clickTarget(int position) {
        // Only a dialog that holds the grid replaces the stored one; when an alert or another
        // dialog is the latest, the earlier share dialog is clicked again.
        if (ShadowDialog.getLatestDialog().findViewById(R.id.fl_share_grid_view) != null) {
            shareDialog = ShadowDialog.getLatestDialog();
        }
        GridView grid = shareDialog.findViewById(R.id.fl_share_grid_view);
        // The position also serves as the item id, and no item view is passed.
        grid.performItemClick(null, position, position);
        // Runs the main-thread work the click queued, so started activities, toasts and dialogs
        // are visible to the caller.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Consumes started-activity intents, the application's first and then the host's, and skips
     * those that are not sends; fails if neither queue holds an ACTION_SEND.
     */
    private Intent nextSend() {
        Intent next;
        Application app = RuntimeEnvironment.getApplication();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_SEND.equals(next.getAction())) {
                return next;
            }
        }
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            if (Intent.ACTION_SEND.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError("nothing shared");
    }

    /**
     * Only the package name is set, and that is enough for the package manager to report the app
     * as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
