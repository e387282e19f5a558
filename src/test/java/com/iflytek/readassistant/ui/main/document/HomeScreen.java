/*
 * Helpers that the Home tests share. open starts the test server and a Home on a chosen tab, and
 * layout measures a view tree at 1080 by 1920 pixels. texts, withText, ofClass and click search
 * the views depth first, parents before children. Each search stops at a view whose own visibility
 * is not VISIBLE, so nothing inside a hidden or gone group is read. click runs TestApp.idle after
 * clicking, so the work the click posts has run by the time it returns.
 */
package com.iflytek.readassistant.ui.main.document;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadType;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: opens Home on a tab (user guide marked shown) and reads its screen. */
public final class HomeScreen {
    /**
     * Only static helpers; the class has no instances.
     */
    private HomeScreen() {
    }

    public static Home open(int tab) throws InterruptedException {
        TestApp.startServer();
        SettingsManager.getSettings("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.bookreader.KEY_USER_GUIDE_SHOWN", true);
        // the app's second start step (database, ...) runs while the splash shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The app-load thread's looper is drained after the main one, so work queued there by the
        // start step is done before Home is built.
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((HomeViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(tab, false);
        TestApp.idle();
        // Each getNextStartedActivity call takes one recorded intent off the queue, so looping
        // until null empties it.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // only what the test does next is looked at
        }
        return home;
    }

    /**
     * A TextView's text comes before its children's texts; tests compare indexes in this list, so
     * the order matters.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // This check covers both INVISIBLE and GONE and skips the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays the screen out at phone size, so that lists create their rows. */
    public static void layout(View root) {
        // EXACTLY fixes the root at 1080 by 1920, whatever size its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first visible view showing the text. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled or editable text still matches a plain
        // String; the search is depth first and returns null when no view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view of the class. */
    public static <T extends View> T ofClass(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // isInstance also matches subclasses, so asking for EditText can return a subclass of it.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = ofClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text (or its nearest clickable parent). */
    public static void click(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        if (view == null) {
            // The message lists every visible text under the root, showing what was there instead.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // The loop climbs to the nearest clickable ancestor. If it reaches a row of an
        // AdapterView, it clicks the item through the list instead, because list rows take clicks
        // through the list's item listener. If nothing is clickable, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                // The item id is taken from the adapter at that position, as a real item click
                // would pass it.
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                TestApp.idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.idle();
    }
}
