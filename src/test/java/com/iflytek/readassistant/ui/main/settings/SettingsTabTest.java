/*
 * Robolectric tests that drive the settings tab of Home (opened with HomeScreen.open(3)) and the
 * screens its rows launch, tapping rows by their visible text and checking the state that results.
 * A test finds the settings fragment's view through screen and taps a row. started then checks the
 * class of the launched Intent and builds that activity so its own views can be tapped. State is
 * read back from singletons such as NightModeManager, HeadsetControlManager, FontSizeManager and
 * the user session, and from Robolectric shadows for started activities, dialogs, toasts and
 * connectivity. TestApp.idle is called where a tap's effect is posted rather than applied at once.
 */
package com.iflytek.readassistant.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.font.FontSizeManager;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.document.HomeScreen;
import com.iflytek.readassistant.ui.nightmode.NightModeManager;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.ui.push.PushHistoryActivity;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.ReadAloudTest;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home tab 3 "账号": the account row and the settings rows. */
@RunWith(FreshAppRunner.class)
public class SettingsTabTest {


    /**
     * Each call removes the returned Intent from the application's recorded queue, so every launch
     * can be read only once and in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The settings page of Home. */
    private static View screen(Home home) {
        // The whole window goes through HomeScreen.layout on every call, so lookups after a state
        // change, such as a login, run against the current rows.
        HomeScreen.layout(home.getWindow().getDecorView());
        // The first SettingsFragment among the attached fragments supplies the page. If there is
        // none, the AssertionError fails the test.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no settings page");
    }

    /** Starts the screen the last tap asked for, checking its class. */
    private static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through its lifecycle to a resumed, visible state. The idle
        // and layout calls that follow let its posted work and rows settle before it is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.idle();
        HomeScreen.layout(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Returns the most recently shown dialog's window, so it must be called after the tap that
     * opens that dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void loginRowSignsInAndShowsTheUser() throws Exception {
        Home home = HomeScreen.open(3);
        HomeScreen.click(screen(home), "点击登录");
        // The login screen is only checked as launched, not run. The session's user info is set
        // directly instead, and after idling the tab must show the nickname.
        assertEquals(PhoneLoginActivity.class.getName(), next().getComponent().getClassName());
        UserInfo info = new UserInfo();
        info.setUserId("u7");
        info.setNickName("阿青");
        UserSessionAccess.getSession().setUserInfo(info, null);
        TestApp.idle();
        List<String> texts = HomeScreen.texts(screen(home));
        assertTrue(texts.toString(), texts.contains("阿青"));
        // Tapping the listen part of the logged-in row moves the home pager to page 2.
        home.findViewById(R.id.login_setting_item_listen_part).performClick();
        TestApp.idle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
    }

    @Test
    public void otherSettingsToggleNightModeAndOpenTheirScreens() throws Exception {
        Home home = HomeScreen.open(3);
        HomeScreen.click(screen(home), "设置");
        Activity other = started(OtherSetActivity.class);
        View root = other.getWindow().getDecorView();
        // The mode is captured before the tap, so the test holds whichever mode it starts in.
        boolean night = NightModeManager.getInstance().isNightMode();
        // The first child of the content frame is the page root, whose background shows the theme.
        View page = ((ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0);
        HomeScreen.click(root, "夜间模式");
        assertNotEquals(night, NightModeManager.getInstance().isNightMode());
        // The page takes its night colours: a dark background.
        assertTrue(Color.red(((ColorDrawable) page.getBackground()).getColor()) < 0x40);
        // Tapping the switch itself flips the mode back, so the test ends in the mode it started
        // with.
        root.findViewById(R.id.ra_setting_item_switch_btn).performClick();
        assertEquals(night, NightModeManager.getInstance().isNightMode());
        // Every later row is tapped on the same settings root. Each started call consumes the one
        // Intent that tap produced.
        HomeScreen.click(root, "离线朗读");
        started(OfflineVoiceListActivity.class);
        HomeScreen.click(root, "线控设置");
        Activity headset = started(HeadsetSettingActivity.class);
        // The flag is read before the tap, so the toggle is checked relative to whatever was
        // stored.
        boolean enabled = HeadsetControlManager.getInstance(headset).isHeadsetControlEnabled();
        headset.findViewById(R.id.switch_btn).performClick();
        assertNotEquals(enabled, HeadsetControlManager.getInstance(headset).isHeadsetControlEnabled());
        HomeScreen.click(root, "关于");
        Activity about = started(AboutActivity.class);
        assertTrue(HomeScreen.texts(about.getWindow().getDecorView()).contains("1.0"));
    }

    /** 离线朗读 lists the server's offline voices; one is downloaded, chosen, and reads with no network. */
    @Test
    public void offlineVoiceDownloadedAndReadsWithoutNetwork() throws Exception {
        // Home is opened first, and the voice list is then built directly rather than through a
        // tap.
        HomeScreen.open(3);
        Activity voices = Robolectric.buildActivity(OfflineVoiceListActivity.class).setup().get();
        View root = voices.getWindow().getDecorView();
        HomeScreen.layout(root);
        // Row labels hold the voice name, four spaces, then the status, which goes from 下载 to 已下载
        // to 使用中.
        HomeScreen.click(root, "小燕    下载");
        // The label changes only after the download completes. Each poll lays the view out again
        // before looking up the new text, giving up after 5000.
        ReadAloudTest.waitFor(() -> { HomeScreen.layout(root); return HomeScreen.withText(root, "小燕    已下载") != null; }, 5000);
        HomeScreen.click(root, "小燕    已下载");
        HomeScreen.layout(root);
        assertTrue(HomeScreen.texts(root).contains("小燕    使用中"));
        ConnectivityManager cm = (ConnectivityManager) voices.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection for the reading that follows.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The saved article, titled 离线, has two short sentences and plays in background mode. The
        // test then waits for the 播报完毕 toast that ends the reading.
        DocumentHandler.getInstance().saveArticleDocument(MetaDataUtils.createMetaData("离线", "甲乙。丙丁。", 0.0),
                PlayMode.playBackground, ArticleSource.user_edit, true, true, true, null);
        ReadAloudTest.waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("离线", ReadAloudTest.ctrl().getCurrentReadableName());
    }

    @Test
    public void fontSizeAndPushSwitchChangeTheirSettings() throws Exception {
        Home home = HomeScreen.open(3);
        HomeScreen.click(screen(home), "正文字号");
        HomeScreen.click(dialog(), "大");
        // Choosing 大 in the dialog stores the mode string font_big.
        assertEquals("font_big", FontSizeManager.getInstance().getFontMode());

        // The push row starts as 已开启. Turning the switch off in push history must change the row
        // on the settings page to 未开启 after idling.
        assertTrue(HomeScreen.texts(screen(home)).contains("已开启"));
        HomeScreen.click(screen(home), "推送消息");
        Activity push = started(PushHistoryActivity.class);
        push.findViewById(R.id.push_history_switch_btn).performClick();
        TestApp.idle();
        assertTrue(HomeScreen.texts(screen(home)).contains("未开启"));
    }

    @Test
    public void feedbackNeedsTextAndIsSent() throws Exception {
        Home home = HomeScreen.open(3);
        HomeScreen.click(screen(home), "意见反馈");
        Activity suggest = started(ProductSuggestActivity.class);
        // Committing with an empty field only produces the toast. The text is then set and
        // committed again.
        suggest.findViewById(R.id.news_suggest_btn_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.news_suggest_edittext_suggestion)).setText("希望能调节语速");
        suggest.findViewById(R.id.news_suggest_btn_commit).performClick();
        TestApp.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first stored feedback's first field holds the submitted text.
        assertEquals("希望能调节语速", TestApp.startServer().backend().feedbacks.get(0)[0]);
        // After a successful send, the input field is cleared.
        assertEquals("", ((EditText) suggest.findViewById(R.id.news_suggest_edittext_suggestion)).getText().toString());
    }

    @Test
    public void checkForUpdatesNeedsNetwork() throws Exception {
        Home home = HomeScreen.open(3);
        HomeScreen.click(screen(home), "检查更新");
        // With a network, the check shows a dialog. With the active network set to null, the same
        // tap gives only the 网络未连接 toast.
        assertTrue(HomeScreen.texts(dialog()).contains("已是最新版本"));
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeScreen.click(screen(home), "检查更新");
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }
}
