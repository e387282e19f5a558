/*
 * Tests the broadcast screen while a list of two saved articles is being read. setUp starts the
 * app, registers for document events, saves and plays the articles, waits until playback runs,
 * then builds and lays out the screen; tearDown unregisters, destroys the screen and stops
 * reading. Helpers collect non-empty TextViews, click whatever shows a given text as a finger
 * would, lay views out at 1080 by 1920, and fetch the latest showing dialog. Tests cover the info
 * page controls and play list, tapping a lyric line, and the speaker, speed, timer and play mode
 * dialogs. They also cover share and source, background music, and the notification's buttons and
 * jump page. Tests that change stored modes set them back at their end.
 */
package com.iflytek.readassistant.ui.speech;

import com.iflytek.readassistant.FreshAppRunner;
import static com.iflytek.readassistant.business.speech.ReadAloudTest.ctrl;
import static com.iflytek.readassistant.business.speech.ReadAloudTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import android.app.Notification;
import android.content.Intent;
import android.widget.SeekBar;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadInfo;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import java.io.File;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.speech.document.BroadcastConfigHelper;
import com.iflytek.readassistant.business.speech.document.ReadService;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.business.speech.document.SpeechListener;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownType;
import org.robolectric.RuntimeEnvironment;
import com.iflytek.readassistant.business.speech.ReadAloudTest;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.main.document.common.DocumentViewHelper;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The broadcast screen, opened while a list of two articles is being read. */
@RunWith(FreshAppRunner.class)
public class BroadcastScreenTest {
    /**
     * Ten sentences of six characters each, the full stop included, for 60 characters; the lyric
     * test relies on every sentence being 6 long to find a line and compute its range.
     */
    static final String POEM = "春眠不觉晓。处处闻啼鸟。夜来风雨声。花落知多少。床前看月光。疑是地上霜。举头望山月。低头思故乡。白日依山尽。黄河入海流。";
    private ActivityController<BroadcastActivity> screen;
    private View root;

    /**
     * Walks the tree depth-first and adds every TextView with non-empty text to out in tree order,
     * visible or not; out is returned so a call can pass a new list inline.
     */
    static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Keeps only texts whose views pass isShown(), meaning they and each ancestor are visible, and
     * returns the list's toString, so a contains() check on it matches substrings and the same
     * string serves as an assertion message.
     */
    static String shown(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : texts(root, new ArrayList<>())) {
            if (t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out.toString();
    }

    /** Clicks the row or button that shows the text, as a finger would. */
    static void click(View root, String text) {
        // The first TextView whose text equals text exactly is used, and later matches are
        // ignored.
        for (TextView t : texts(root, new ArrayList<>())) {
            if (t.getText().toString().equals(text)) {
                View v = t;
                // Climbs from the text to the first ancestor that has a click listener, or whose
                // parent is an AdapterView, or that has no View parent.
                while (v.getParent() instanceof View && !v.hasOnClickListeners()
                        && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                // A list row is clicked through performItemClick with its position and id, so the
                // list's item listener runs as it would for a touch; any other view gets
                // performClick.
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                } else {
                    v.performClick();
                }
                // Idles the main looper so work the click posted, such as dismissing a dialog, has
                // run before the caller checks results.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + shown(root));
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling after layout runs tasks the views posted during layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog() {
        // The latest dialog is the one opened by the click just before, and the test fails unless
        // it exists and is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View view = dialog.getWindow().getDecorView();
        layout(view);
        return view;
    }

    /**
     * Event bus subscriber for document events once setUp registers it; it records each event's
     * simple class name in the shared EVENTS list, which the speaker test waits on.
     */
    public void onEventMainThread(EventBaseParam event) {
        ReadAloudTest.EVENTS.add(event.getClass().getSimpleName());
    }

    @Before
    public void setUp() throws Exception {
        ReadAloudTest.startApp();
        EventBusManager.register(this, EventBusType.DOCUMENT);
        // Stops any reading left from an earlier test before the two articles are saved and
        // played.
        ctrl().stop(true);
        List<DocumentItem> items = ReadAloudTest.saveArticles("春晓", POEM,
                "静夜思", "床前明月光。疑是地上霜。");
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        // The screen is built only once the controller reports playing, so it opens on the current
        // article.
        waitFor(() -> ctrl().isPlaying(), 5000);
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        root = screen.get().getWindow().getDecorView();
        layout(root);
    }

    @After
    public void tearDown() {
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
        // tearDown ends the activity's lifecycle; the notification test reassigns screen, so this
        // always destroys the last screen built.
        screen.pause().stop().destroy();
        ctrl().stop(true);
    }

    @Test
    public void infoPageButtonsAndPlayList() throws Exception {
        assertTrue(shown(root).contains("春晓"));
        root.findViewById(R.id.play_or_pause_btn).performClick();
        // Pausing is asynchronous, so the button state is checked only after the controller
        // reports not playing, within 3000 ms.
        waitFor(() -> !ctrl().isPlaying(), 3000);
        assertFalse(root.findViewById(R.id.play_or_pause_btn).isSelected());
        root.findViewById(R.id.next_btn).performClick();
        layout(root);
        assertTrue(shown(root).contains("静夜思"));
        // the play-list dialog lists both articles, with no loading footer; a row reads that article
        root.findViewById(R.id.list_btn).performClick();
        View list = dialog();
        // A list of saved articles has nothing more to fetch, so the loading footer text must not
        // be shown.
        assertFalse(shown(list).contains("正在加载"));
        click(list, "春晓");
        assertEquals("春晓", ctrl().getCurrentReadableName());
    }

    @Test
    public void lyricPageTapReadsFromThatLine() throws Exception {
        ViewPager pager = root.findViewById(R.id.content_view_pager);
        pager.setCurrentItem(1);
        layout(root);
        SpeechListener rec = ReadAloudTest.recorder();
        // The recorder is added as a view listener, and VIEW is cleared so the first entry after
        // the tap belongs to the new position.
        ctrl().updateView(rec);
        ReadAloudTest.VIEW.clear();
        TextView line = null;
        for (TextView t : texts(pager, new ArrayList<>())) {
            // Keeps the last shown six-character text found in POEM at an offset above 6, which
            // skips the first two sentences at offsets 0 and 6, so the tap moves reading away from
            // its start.
            if (t.isShown() && t.getText().length() == 6 && POEM.indexOf(t.getText().toString()) > 6) {
                line = t;
            }
        }
        assertNotNull(shown(pager), line);
        int start = POEM.indexOf(line.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP 50 ms later at the same point inside the line counts as a tap.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        // reading continues from the tapped sentence
        waitFor(() -> ReadAloudTest.VIEW.contains("range " + start + "-" + (start + 6)), 5000);
        // The range must be the first entry, so nothing else was reported before it; a tap on the
        // third sentence gives start 12 and "range 12-18".
        assertEquals("range " + start + "-" + (start + 6), ReadAloudTest.VIEW.get(0));
        ctrl().removeViewListener(rec);
    }

    @Test
    public void speakerSpeedTimerAndPlayModeFromTheScreen() throws Exception {
        // speaker: the info page's button opens the speaker dialog; a choice restarts the reading
        root.findViewById(R.id.change_speaker_btn).performClick();
        View speakers = dialog();
        // Whichever of the two speakers is not current is chosen, so confirming is always a
        // change.
        String other = "小希".equals(SpeakerManager.getInstance().getCurrentSpeaker().getNickName()) ? "小峰" : "小希";
        click(speakers, other);
        click(speakers, "确定");
        assertEquals(other, SpeakerManager.getInstance().getCurrentSpeaker().getNickName());
        ReadAloudTest.EVENTS.clear();
        // The new speaker restarts reading, which is seen as a begin event within 3000 ms.
        waitFor(() -> ReadAloudTest.EVENTS.contains("BroadcastBeginEvent"), 3000);
        // speed
        root.findViewById(R.id.adjust_speed_btn).performClick();
        View speed = dialog();
        SeekBar bar = speed.findViewById(R.id.view_seek_bar);
        int old = BroadcastConfigHelper.getSpeed();
        // Picks 70 or 80, whichever differs from the stored speed, then calls onStopTrackingTouch
        // directly, because setProgress alone does not simulate releasing the thumb.
        bar.setProgress(old == 80 ? 70 : 80);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(bar.getProgress(), BroadcastConfigHelper.getSpeed());
        ShadowDialog.getLatestDialog().dismiss();
        // timer: stop after the current article
        root.findViewById(R.id.count_down_btn).performClick();
        View timer = dialog();
        click(timer, "播完当前");
        click(timer, "确定");
        assertEquals(CountDownType.PLAY_CURRENT, CountDownManager.getInstance().getCountDownType());
        // Advancing the main looper clock by one second lets the timer's scheduled update run
        // before the info page is checked for the timer label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(root);
        assertTrue(shown(root), shown(root).contains("播完当前"));
        // The timer and, further down, the play mode are set back so later tests read in the
        // default way.
        CountDownManager.getInstance().setCountDownType(CountDownType.NONE);
        // play mode
        root.findViewById(R.id.play_mode_btn).performClick();
        View modes = dialog();
        click(modes, BroadcastModeManager.modeToName(BroadcastMode.SINGE_RECYCLE));
        assertEquals(BroadcastMode.SINGE_RECYCLE, BroadcastModeManager.getInstance().getMode());
        layout(root);
        assertTrue(shown(root).contains(BroadcastModeManager.modeToName(BroadcastMode.SINGE_RECYCLE)));
        BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
    }

    @Test
    public void originalArticleAndShare() throws Exception {
        // share: the article goes to the share dialog
        root.findViewById(R.id.share_btn).performClick();
        View share = dialog();
        assertTrue(shown(share), shown(share).contains("分享文章给好友"));
        click(share, "取消");
        // original: a user's own article opens in the browser page, and the screen closes
        root.findViewById(R.id.source_btn).performClick();
        // The start is recorded on the screen activity's own shadow, not the application's.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void backgroundMusicChosenDownloadedAndPlayedUnderTheVoice() throws Exception {
        // the shadowed MediaPlayer plays any downloaded file as 30 s of audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        root.findViewById(R.id.background_music_btn).performClick();
        TestApp.idle();
        View music = dialog();
        // the list comes from the server; a chosen piece is downloaded, then plays with the voice
        click(music, "清晨");
        // The selected music gets a path only once its download finishes, so this waits up to 5000
        // ms for it.
        waitFor(() -> BackgroundMusicManager.getInstance().getSelectedMusic().getPath() != null, 5000);
        MusicInfo chosen = BackgroundMusicManager.getInstance().getSelectedMusic();
        assertEquals("清晨", chosen.getName());
        assertTrue(new File(chosen.getPath()).length() > 0);
        waitFor(() -> ctrl().isBgMusicPlaying(), 3000);
        assertTrue(ctrl().isPlaying());
        // volume row
        SeekBar volume = music.findViewById(R.id.volume_control_seek_bar);
        volume.setProgress(30);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 30, true);
        // Progress 30 must give a stored volume of 0.3, within 0.001.
        assertEquals(0.3f, BackgroundMusicManager.getMusicVolume(), 0.001);
        click(music, "不开启");
        assertFalse(ctrl().isBgMusicPlaying());
        // closed, the dialog no longer hears download events
        click(music, "关闭");
        // Closing must unregister the dialog from the download bus, so no subscriber for
        // BgMusicDownloadInfo is left.
        assertFalse(EventBusManager.getBus(EventBusType.BG_MUSIC_DOWNLOAD).hasSubscriberForEvent(BgMusicDownloadInfo.class));
    }

    /** Taps a notification button: its PendingIntent reaches ReadService as the system would deliver it. */
    static void tap(ReadService service, View bar, int id) {
        // Clicking the inflated button fires its PendingIntent, which Robolectric only records as
        // a started service.
        bar.findViewById(id).performClick();
        Intent intent;
        // Drains every recorded service intent and passes each one that has an action to
        // onStartCommand with start id 2; intents without an action are skipped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getAction() != null) {
                service.onStartCommand(intent, 0, 2);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the notification: the jump page it starts runs. */
    static BroadcastJumpActivity jump(View bar) {
        // The notification root's PendingIntent starts the jump page, whose intent is read back
        // and built into a running activity.
        bar.findViewById(R.id.notification_root).performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BroadcastJumpActivity.class.getName(), jump.getComponent().getClassName());
        return Robolectric.buildActivity(BroadcastJumpActivity.class, jump).setup().get();
    }

    @Test
    public void notificationButtonsAndJumpBack() throws Exception {
        // Creating and starting ReadService puts it in the foreground, and applying the
        // notification's RemoteViews gives a real view tree whose buttons can be clicked.
        ReadService service = Robolectric.buildService(ReadService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View bar = notification.contentView.apply(service, null);
        assertEquals("春晓", ((TextView) bar.findViewById(R.id.media_title)).getText().toString());
        tap(service, bar, R.id.play_or_pause_btn);
        waitFor(() -> !ctrl().isPlaying(), 3000);
        tap(service, bar, R.id.play_next_btn);
        assertEquals("静夜思", ctrl().getCurrentReadableName());
        tap(service, bar, R.id.finish_btn);
        // The finish button stops reading completely, so the controller is idle and not just
        // paused.
        assertTrue(ctrl().isIdle());
        // the notification itself leads back to the broadcast screen, and opens none while it shows
        assertNull(shadowOf(jump(bar)).getNextStartedActivity());
        screen.pause().stop().destroy();
        BroadcastJumpActivity trampoline = jump(bar);
        Intent open = shadowOf(trampoline).getNextStartedActivity();
        // The started intent is checked by what the package manager resolves it to, so it counts
        // whichever way the intent names its target.
        assertEquals(BroadcastActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        assertTrue(trampoline.isFinishing());
        // A new screen is built from that intent, so tearDown has a live screen to pause, stop and
        // destroy.
        screen = Robolectric.buildActivity(BroadcastActivity.class, open).setup();
    }
}
