/*
 * Exercises copy-to-read end to end. A BackgroundService watches the clipboard, a copy makes it
 * start MainProcessService, and that service opens CopyReadDialogActivity, whose buttons read the
 * text aloud or add it to the listen list. copy runs this chain by hand, since Robolectric only
 * records started services and activities and does not run them. The clipboard monitor and
 * CopyReadSettings outlive each test's app, so the @After step stops the monitor and resets the
 * settings before the next test starts.
 */
package com.iflytek.readassistant.ui.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.base.system.monitor.SystemMonitor;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.mutiprocess.BackgroundService;
import com.iflytek.readassistant.business.mutiprocess.MainProcessService;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.ui.browser.AppTestBase;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class CopyReadTest extends AppTestBase {
    static final String TEXT = "朗读时，眼睛、嘴巴和耳朵一起工作，记得更牢。";

    /** Copies text with the background service watching: the dialog the app opens for it. */
    static CopyReadDialogActivity copy(String text) throws Exception {
        // Creating the service starts the watch; the main looper is then advanced six seconds so
        // that work delayed by create runs before the clip is set.
        Robolectric.buildService(BackgroundService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        TestApp.idle();
        Intent toMain;
        // Started services queue on the application shadow; the loop skips any that are not
        // MainProcessService until it finds one or the queue is empty (null), which the assert
        // reports.
        do {
            toMain = shadowOf(app()).getNextStartedService();
        } while (toMain != null && !MainProcessService.class.getName().equals(toMain.getComponent().getClassName()));
        assertNotNull("no event reached the main process service", toMain);
        // startCommand(0, 1) delivers the event intent with flags 0 and start id 1.
        Robolectric.buildService(MainProcessService.class, toMain).create().startCommand(0, 1);
        TestApp.idle();
        Intent dialog = nextStarted();
        assertEquals(CopyReadDialogActivity.class.getName(), dialog.getComponent().getClassName());
        CopyReadDialogActivity activity = Robolectric.buildActivity(CopyReadDialogActivity.class, dialog).setup().get();
        TestApp.idle();
        return activity;
    }

    /** The monitor is one per process; it lets go of this test's app before the next one starts. */
    @After
    public void stopMonitor() {
        // Clearing the settings after stopping the monitor returns text and link auto-read to off
        // and the length limit to 0.
        SystemMonitor.getInstance().stopMonitor();
        // The settings store outlives the test's app too: back to the defaults.
        CopyReadSettings.setTextCopyEnabled(false);
        CopyReadSettings.setLinkCopyEnabled(false);
        CopyReadSettings.setTextLimit(0);
    }

    @Test
    public void copiedTextIsOfferedAndReadAloud() throws Exception {
        CopyReadDialogActivity activity = copy(TEXT);
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains(TEXT));
        activity.findViewById(R.id.copy_read_dialog_play_btn).performClick();
        TestApp.idle();
        // Play reads the copied text verbatim as the readable's content, and the dialog then
        // closes.
        assertEquals(TEXT, DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getContent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiedLinkIsAnalysedAndReadOfflineGetsHint() throws Exception {
        // A link on the test server is analysed into an article, so the readable carries the
        // page's title and the url_parse source.
        String link = System.getProperty("readassistant.server") + "/article/10007.html";
        CopyReadDialogActivity activity = copy(link);
        activity.findViewById(R.id.copy_read_dialog_play_btn).performClick();
        TestApp.idle();
        CommonReadable playing = (CommonReadable) DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        assertEquals("为什么要大声朗读", playing.getTitle());
        assertEquals(ArticleSource.url_parse, playing.getPlayListItem().getSource());

        offline();
        // The query suffix makes the second clip a different string from the first; offline, the
        // play tap shows the network hint inside the dialog.
        CopyReadDialogActivity offline = copy(link + "?again");
        offline.findViewById(R.id.copy_read_dialog_play_btn).performClick();
        TestApp.idle();
        View root = offline.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("网络未连接，请检查网络"));
    }

    @Test
    public void readNextAddsToListenList() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId("u-copy");
        UserSessionAccess.getSession().setUserInfo(user, null);
        String text = "每天只写三句话：发生了什么，想到了什么，明天想做什么。";
        CopyReadDialogActivity activity = copy(text);
        // Read-next adds the text to the listen list instead of playing it; items hold only an
        // origin id, so the content is looked up through MetaDataUpdateHelper.
        activity.findViewById(R.id.copy_read_dialog_play_next_btn).performClick();
        TestApp.idle();
        boolean listed = false;
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            // The |= keeps scanning every item, and any single match is enough.
            listed |= text.equals(MetaDataUpdateHelper.getInstance().getContent(item.getOriginId()));
        }
        assertTrue(listed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSwitchAutoReadAndLimit() throws Exception {
        // Built without an intent; each switch writes to CopyReadSettings straight away, as the
        // check after the click shows.
        CopyReadSettingActivity settings = Robolectric.buildActivity(CopyReadSettingActivity.class).setup().get();
        View text = settings.findViewById(R.id.btn_switch_read_copy_text);
        text.performClick();
        TestApp.idle();
        assertTrue(CopyReadSettings.isTextCopyEnabled());
        assertEquals("复制文字自动朗读：开", ((android.widget.TextView) text).getText().toString());
        // With auto-read on, copied text is read without a tap.
        CopyReadDialogActivity activity = copy(TEXT);
        assertEquals(TEXT, DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getContent());
        // So is a copied link, once its page is analysed.
        settings.findViewById(R.id.btn_switch_read_copy_link).performClick();
        copy(System.getProperty("readassistant.server") + "/article/10007.html");
        assertEquals("为什么要大声朗读", DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getTitle());

        // The length limit is picked on its own screen; shorter copies are not offered.
        settings.findViewById(R.id.layout_copy_read_text_limit_setting).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        RadioSettingActivity radio = Robolectric.buildActivity(RadioSettingActivity.class, picker).setup().get();
        // withText returns null if the option is missing, so this line fails with a
        // NullPointerException instead of an assertion.
        withText(radio.getWindow().getDecorView(), "50字以上").performClick();
        TestApp.idle();
        View limit = settings.findViewById(R.id.layout_copy_read_text_limit_setting);
        assertEquals("字数范围：50字以上", ((android.widget.TextView) limit).getText().toString());
        // Once the limit is set, this shorter copy opens a dialog that finishes at once instead of
        // offering the text.
        assertTrue(copy("短短的一句话也想听听看。").isFinishing());
    }
}
