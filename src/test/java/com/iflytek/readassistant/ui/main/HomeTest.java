/*
 * Checks that Home opens on the novel tab, that tapping a tab title switches the ViewPager, and
 * that a Home built afterwards reopens on the last chosen tab. This class does not extend
 * AppTestBase, so the server is started in a static block. find is a depth-first search that,
 * unlike AppTestBase.withText, ignores visibility. tab climbs from the match to the first view
 * with a click listener.
 */
package com.iflytek.readassistant.ui.main;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(FreshAppRunner.class)
public class HomeTest {
    static {
        TestApp.startServer();
    }

    @Test
    public void tabsSwitchAndTheLastTabIsRestored() throws Exception {
        // The user-guide flag is stored as shown before Home is built.
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.bookreader.KEY_USER_GUIDE_SHOWN", true);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        TestApp.idle();
        assertEquals(HomeTabs.NOVEL_HOME_PAGE_INDEX, home.viewPager.getCurrentItem());

        tab(home.getWindow().getDecorView(), "我的听单").performClick();
        TestApp.idle();
        assertEquals(HomeTabs.DOCUMENT_HOME_PAGE_INDEX, home.viewPager.getCurrentItem());

        // A second Home, built after the switch, opens on the document tab, so the restore comes
        // from stored state and not from the first instance.
        Home next = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(HomeTabs.DOCUMENT_HOME_PAGE_INDEX, next.viewPager.getCurrentItem());
    }

    /** The clickable tab holding the given title. */
    static View tab(View root, String title) {
        View view = find(root, title);
        // If find returns null, this loop throws a NullPointerException, so a missing title fails
        // the test here.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
}
