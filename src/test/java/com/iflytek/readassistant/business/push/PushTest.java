/*
 * Tests push handling with the listener that the app's start set on the push client, which is
 * taken out of the client by reflection. Each message is given to the listener as a JSON
 * PushMessage. Robolectric's shadows then show which notifications were posted and which activity
 * a tapped notification starts. The push-history test loads its page with no uid first and expects
 * an error view, whose retry must then load the server's messages. tearDown turns news pushes back
 * on, because one test turns them off in the shared settings.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.thirdpartylogin.Accounts;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.column.ColumnHistoryActivity;
import com.iflytek.readassistant.ui.push.PushHistoryActivity;
import com.iflytek.ys.common.push.PushClientFactory;
import com.iflytek.ys.common.push.PushListener;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(FreshAppRunner.class)
public class PushTest {
    /**
     * The system notification service; its shadow lists every notification posted during the test.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // Restores the setting one test switches off, so tests after it still get notices.
        SettingsManager.getSettings("FLYSETTING").putBoolean("SETTING_NEWS_PUSH", true);
    }

    /** A custom message becomes a notice; a message without title, or with pushes off, shows none. */
    @Test
    public void customMessageShownAsNotice() throws Exception {
        PushListener listener = listener();
        listener.onCustomMessage(new PushMessage("{\"notice_type\":\"article_detail\",\"notice_data\":"
                + "{\"title\":\"今日推荐\",\"articleId\":\"10007\"}}", null));
        // Runs the work that the listener posted, so the notification exists before it is counted.
        TestApp.idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("今日推荐", shadowOf(shown.get(0)).getContentTitle().toString());
        // The body text is fixed for article notices; only the title comes from the message.
        assertEquals("点击详情", shadowOf(shown.get(0)).getContentText().toString());

        // A message with no title in its data is expected to post no notice.
        listener.onCustomMessage(new PushMessage("{\"notice_type\":\"open_url\",\"notice_data\":"
                + "{\"url\":\"http://example.com/\"}}", null));
        // With news pushes off, even a complete article message posts nothing, so the count stays
        // at 1.
        SettingsManager.getSettings("FLYSETTING").putBoolean("SETTING_NEWS_PUSH", false);
        listener.onCustomMessage(new PushMessage("{\"notice_type\":\"article_detail\",\"notice_data\":"
                + "{\"title\":\"关了\",\"articleId\":\"10004\"}}", null));
        TestApp.idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /** Tapping an article notice opens that article (fetched by id); a column notice, its history page. */
    @Test
    public void noticeTapOpensItsContent() throws Exception {
        PushListener listener = listener();
        listener.onCustomMessage(new PushMessage("{\"notice_type\":\"article_detail\",\"notice_data\":"
                + "{\"title\":\"今日推荐\",\"articleId\":\"10007\"}}", null));
        listener.onCustomMessage(new PushMessage("{\"notice_type\":\"column_history\",\"notice_data\":"
                + "{\"title\":\"听头条\",\"columnId\":\"200001\"}}", null));
        TestApp.idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The column message was sent last, so its notification is the last one in the list;
        // sending its PendingIntent is the same as a tap.
        shown.get(shown.size() - 1).contentIntent.send();
        TestApp.idle();
        Intent column = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ColumnHistoryActivity.class.getName(), column.getComponent().getClassName());
        // The column id from the message reaches the history page inside the ColumnInfo extra.
        assertEquals("200001", ((ColumnInfo) column.getSerializableExtra("EXTRA_COLUMN_INFO")).getColumnId());
        // The first notification is the article notice; its tap fetches article 10007 by id, so
        // the page title comes from the server, not from the notice's title.
        shown.get(0).contentIntent.send();
        TestApp.idle();
        BrowserData article = (BrowserData) shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("为什么要大声朗读", article.getTitle());
    }

    /** Push history lists the server's messages; without a uid yet, the page offers a retry that loads them. */
    @Test
    public void pushHistoryListed() throws Exception {
        // With no uid stored, the history request cannot be made, and the page shows its error
        // view.
        UidStore.getInstance().clear();
        PushHistoryActivity page = Robolectric.buildActivity(PushHistoryActivity.class).setup().get();
        TestApp.idle();
        View root = page.getWindow().getDecorView();
        assertTrue(Accounts.findText(root, "加载失败，请点击重试") != null);
        // The retry click must get a uid and load the list, which fills the page with the message
        // titles.
        page.findViewById(R.id.error_view).performClick();
        TestApp.idle();
        List<String> texts = Accounts.texts(root, new ArrayList<String>());
        // The texts found in the view tree go into the failure message, so a failed run shows what
        // was on the page.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("听头条", "生活小记", "今日推荐")));
    }

    /** The listener the app set on the push client at start (AppInitCallback → PushController.initPush). */
    private static PushListener listener() throws Exception {
        // The listener is kept in a private pushListener field of the client's own class, so it is
        // read by reflection.
        Field field = PushClientFactory.getPushClient().getClass().getDeclaredField("pushListener");
        field.setAccessible(true);
        return (PushListener) field.get(PushClientFactory.getPushClient());
    }
}
