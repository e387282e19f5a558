/*
 * Covers the push history screen. With the stored uid cleared, the first load fails, and tapping
 * the retry text lists the server's pushes. Tapping a push starts the browser screen with that
 * push's id and title, and the switch flips the stored news-push setting. With the network off,
 * the screen shows the network-error text and hides its content list.
 */
package com.iflytek.readassistant.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.browser.AppTestBase;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushHistoryTest extends AppTestBase {

    @Test
    public void listShowsPushesAndOpensOne() throws Exception {
        // Without a uid the first load fails and fetches one; retry then lists the pushes.
        UidStore.getInstance().clear();
        PushHistoryActivity activity = Robolectric.buildActivity(PushHistoryActivity.class).setup().get();
        TestApp.idle();
        View root = activity.getWindow().getDecorView();
        clickText(root, "加载失败，请点击重试");
        TestApp.idle();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("今日推荐", "生活小记", "听头条")));

        clickText(root, "今日推荐");
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The browser screen gets a serializable BrowserData under "EXTRA_BROWSER_DATA", so its id
        // and title show which row was opened.
        BrowserData data = (BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("10007", data.getId());
        assertEquals("为什么要大声朗读", data.getTitle());

        // The switch flips the stored news-push setting.
        View switchButton = root.findViewById(R.id.push_history_switch_btn);
        // The switch starts selected. Because getBoolean below falls back to true, a false result
        // can only come from a value the click stored.
        assertTrue(switchButton.isSelected());
        switchButton.performClick();
        TestApp.idle();
        assertFalse(switchButton.isSelected());
        assertFalse(SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true));
    }

    @Test
    public void offlineShowsNetworkError() throws Exception {
        offline();
        PushHistoryActivity activity = Robolectric.buildActivity(PushHistoryActivity.class).setup().get();
        TestApp.idle();
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("网络未连接"));
        // GONE rather than INVISIBLE, so the empty list takes no space while the error text shows.
        assertEquals(View.GONE, root.findViewById(R.id.content_list_view).getVisibility());
    }
}
