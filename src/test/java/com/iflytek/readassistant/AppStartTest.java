/*
 * Drives a cold start under Robolectric. It builds SplashActivity, lets the main looper and the
 * app-load thread run until the splash has started Home, then builds Home from that intent. It
 * pages the first-run user guide to its end and closes it, collects the visible texts, draws the
 * window to a PNG, and checks the database file, the tab labels, the server-supplied settings and
 * the add-article guide sites. findGuide and collectTexts walk the view tree depth-first, and save
 * lays out and draws the root at a fixed pixel size.
 */
package com.iflytek.readassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.splash.activity.SplashActivity;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.userguide.UserGuideAdapter;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.ArrayList;

/**
 * The start: ReadAssistantApp (created by Robolectric from the manifest) runs AppStarter, then
 * SplashActivity hands over to Home. Run alone (see README), it prints the texts on Home and saves
 * target/home.png.
 */
@RunWith(FreshAppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * TestApp.startServer creates and starts a server only when none exists yet, and otherwise
     * returns the one already running.
     */
    static final BackendServer SERVER = TestApp.startServer();

    @Test
    public void startShowsHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused, so advancing it three seconds of simulated time lets work the
        // splash posted with a delay run; the app-load thread's looper is then drained so start-up
        // work queued there finishes as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        // Reads the intent the splash passed to startActivity, which is then compared against Home
        // by class name.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the splash's own intent, so it receives whatever extras the splash
        // put in it.
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        TestApp.idle();
        View root = home.getWindow().getDecorView();
        // A first start shows the user guide over Home: page to its end and leave it.
        ViewPager guide = findGuide(root);
        // Jumps straight to the last page (count − 1, e.g. index 3 of 4 pages), where the test
        // expects the finish button.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        TestApp.idle();
        root.findViewById(R.id.btn_finish_user_guide).performClick();
        TestApp.idle();
        // findGuide finds nothing once no ViewPager with a UserGuideAdapter is left in the tree,
        // so the click must have taken the guide off the screen.
        assertTrue(findGuide(root) == null);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Home shows: " + texts);
        // The relative path is resolved against the working directory of the test run.
        save(root, new File("target/home.png"));

        // Each start step left its mark: the database is open, the skin attributes and the modules
        // are registered, the tabs are there.
        assertTrue(home.getDatabasePath("document_db").exists());
        // containsAll ignores order and extra entries, so other labels on Home do not break this
        // check.
        assertTrue(texts.containsAll(java.util.Arrays.asList("听书", "发现", "我的听单", "账号")));

        // The start asked the server for today's global configuration, and the add-article page
        // for its guide sites.
        SettingsManager settings = SettingsManager.getSettings("FLYSETTING");
        assertEquals("粘贴或输入要朗读的文字", settings.getString("key_article_edit_default_text"));
        // The default of 0 makes a missing key fail the comparison with 9 instead of passing by
        // chance.
        assertEquals(9, settings.getInt("KEY_OCR_LIMIT_COUNT", 0));
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2, false);
        ((ViewPager) home.findViewById(R.id.document_view_pager)).setCurrentItem(0, false);
        TestApp.idle();
        texts.clear();
        collectTexts(home.findViewById(R.id.add_article_web_grid_view), texts);
        // An exact list comparison, so the order and the number of guide sites both matter.
        assertEquals(java.util.Arrays.asList("文章列表", "科技早知道", "书香"), texts);
    }

    /**
     * Depth-first search that returns the first guide pager in child order, or null if the subtree
     * holds none.
     */
    static ViewPager findGuide(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof UserGuideAdapter) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findGuide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden texts
        // never reach the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not add empty strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void save(View root, File file) throws Exception {
        // EXACTLY specs force the root to 1080×1920 pixels whatever its layout parameters say; it
        // must be measured and laid out before it is drawn into the bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it does not exist, so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
