package com.iflytek.readassistant.ui.main.explore;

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
import com.iflytek.readassistant.server.BackendServer;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The explore tab (Home tab 1): channels, news pages, the recommend page and the follow feed. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static final BackendServer SERVER = TestApp.startServer();

    /**
     * Like TestApp.idle, but moves the clock on a millisecond after each task: the pull-to-refresh
     * scroller posts itself again at the same instant until its time has passed.
     */
    static void idle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20; i++) {
            long end = SystemClock.uptimeMillis() + 100;
            for (int n = 0; n < 5000 && looper.getNextScheduledTaskTime().toMillis() <= end
                    && looper.getNextScheduledTaskTime().toMillis() > 0; n++) {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            if (SystemClock.uptimeMillis() < end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            }
            Thread.sleep(50);
        }
    }

    /** Home after the start, with the guide marked as seen, switched to 发现 by its tab. */
    static Home openExplore() throws Exception {
        if (System.getProperty("explore.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            com.iflytek.ys.core.util.log.Logger.setDebug(true);
        }
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.bookreader.KEY_USER_GUIDE_SHOWN", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        click(home.getWindow().getDecorView(), "发现");
        idle();
        return home;
    }

    static ExploreFragment explore(Home home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExploreFragment) {
                return (ExploreFragment) f;
            }
        }
        throw new AssertionError("no ExploreFragment");
    }

    static View find(View view, String text) {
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
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static List<String> texts(View view, List<String> out) {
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
        System.out.println("Explore shows: " + shown);
        assertTrue(shown.contains("关注") && shown.contains("推荐"));
        ExploreFragment explore = explore(home);
        assertEquals(1, explore.getCurrentIndex());
        click(root, "关注");
        idle();
        assertEquals(0, explore.getCurrentIndex());
        System.out.println("Follow shows: " + texts(root, new ArrayList<>()));
    }
}
