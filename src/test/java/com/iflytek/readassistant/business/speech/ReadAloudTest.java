/*
 * Drives reading aloud end to end: articles are saved as the edit screen saves them, started from
 * the listen list's play button, and played through DocumentBroadcastControllerImpl with the real
 * synthesizer against the test server. The test class itself listens on the DOCUMENT bus and
 * records each event's class name in EVENTS. A proxy SpeechListener records highlight ranges and
 * error texts in VIEW. Because synthesis runs on real threads while the main looper is simulated,
 * waitFor alternates real sleeps with idling the main looper until a condition holds. setUp runs
 * the app's start and stops any playback left from another test before clearing both lists.
 */
package com.iflytek.readassistant.business.speech;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.SpeechListener;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.document.common.DocumentViewHelper;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownType;
import com.iflytek.readassistant.business.speech.document.readable.playlist.PlayListCacheManager;
import com.iflytek.ys.core.thread.ThreadType;
import com.iflytek.ys.core.util.toolkit.ToolkitInitializer;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.iflytek.readassistant.ui.novel.FileDocumentHandler;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reading a list of articles aloud through the playback controller and the synthesizer. */
@RunWith(FreshAppRunner.class)
public class ReadAloudTest {
    static {
        // Starts the test server once, when the class loads, before any test or the app's start
        // makes a request.
        TestApp.startServer();
    }

    /** Events the controller posts on the document bus, by class simple name. */
    public static final List<String> EVENTS = new ArrayList<>();
    /** setRange/showError calls a screen would get. */
    public static final List<String> VIEW = new ArrayList<>();

    public static DocumentBroadcastControllerImpl ctrl() {
        return DocumentBroadcastControllerImpl.getInstance();
    }

    /** The app's start: main looper past AppStarter's delayed low-priority init, then the loader thread. */
    public static void startApp() {
        // Advances the simulated clock by three seconds, past the delay of the low-priority init
        // that AppStarter posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(ThreadType.APP_LOAD_THREAD.getLooper()).idle();
        try {
            Thread.sleep(300); // the play-list restore runs on the bus's background thread
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // each test's app start restored the stored list again into the one process's memory
        PlayListCacheManager.getInstance().getPlayList().clear();
    }

    /** Lets real time pass (the synthesizer's threads) and the main looper keep pace until cond holds. */
    public static void waitFor(Callable<Boolean> cond, long maxMs) throws Exception {
        // maxMs is a real-time limit, because the synthesizer's threads run on the wall clock.
        long end = System.currentTimeMillis() + maxMs;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Advances the simulated main looper by the same 20 ms just slept, so posted callbacks
            // and timers keep up with the real threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Saves articles into the listen list as the edit screen's 保存 does. */
    public static List<DocumentItem> saveArticles(String... titleAndContent) {
        final List<DocumentItem> items = new ArrayList<>();
        // Arguments come in pairs, title then content; an odd count runs past the end of the array
        // on the last title.
        for (int i = 0; i < titleAndContent.length; i += 2) {
            DocumentHandler.getInstance().saveArticleDocument(
                    MetaDataUtils.createMetaData(titleAndContent[i], titleAndContent[i + 1], 0.0),
                    PlayMode.noPlay, ArticleSource.user_edit, false, true, true, new DocumentItemCallback() {
                        @Override
                        public void onDocumentReady(DocumentItem item) {
                            items.add(item);
                        }
                    });
        }
        return items;
    }

    /** A screen's SpeechListener that records the highlighted ranges and errors. */
    public static SpeechListener recorder() {
        return (SpeechListener) Proxy.newProxyInstance(SpeechListener.class.getClassLoader(),
                new Class[]{SpeechListener.class}, (p, m, a) -> {
                    // equals by identity and a fixed hashCode, so the controller can find and
                    // remove this proxy; calls to any other method are ignored.
                    if (m.getName().equals("equals")) {
                        return p == a[0];
                    } else if (m.getName().equals("hashCode")) {
                        return 0;
                    } else if (m.getName().equals("setRange")) {
                        // a[0] and a[1] are the start and end offsets of the highlighted text,
                        // recorded as "range start-end".
                        VIEW.add("range " + a[0] + "-" + a[1]);
                    } else if (m.getName().equals("showError")) {
                        VIEW.add("error " + a[0]);
                    }
                    return null;
                });
    }

    /**
     * Gets every event posted on the DOCUMENT bus, because setUp registers this test instance
     * there.
     */
    public void onEventMainThread(EventBaseParam event) {
        EVENTS.add(event.getClass().getSimpleName());
    }

    @Before
    public void setUp() {
        startApp();
        // stop(true) clears whatever the previous test left playing before the records are reset.
        ctrl().stop(true);
        EVENTS.clear();
        VIEW.clear();
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    @After
    public void tearDown() {
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
        ctrl().stop(true);
    }

    @Test
    public void readsListBeginProgressFinishAdvanceEnd() throws Exception {
        BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
        // Each of the two sentences of the first article is three characters long, so their
        // highlights are 0-3 and 3-6.
        List<DocumentItem> items = saveArticles("一", "甲乙。丙丁。", "二", "戊己。");
        SpeechListener screen = recorder();
        ctrl().updateView(screen);
        // the listen list's play button on the first row
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        waitFor(() -> EVENTS.contains("BroadcastBeginEvent"), 5000);
        assertTrue(ctrl().isPlaying());
        waitFor(() -> EVENTS.contains("BroadcastFinishEvent"), 10000);
        // each sentence was highlighted in turn
        assertTrue(VIEW.toString(), VIEW.contains("range 0-3") && VIEW.contains("range 3-6"));
        // ORDER mode moves on to the next article by itself
        waitFor(() -> ctrl().getCurrentIndex() == 1 && ctrl().isPlaying(), 8000);
        // The index moves from 0 to 1 with no call from the test, so ORDER mode advanced by
        // itself.
        assertEquals("二", ctrl().getCurrentReadableName());
        EVENTS.clear();
        waitFor(() -> EVENTS.contains("BroadcastFinishEvent") && EVENTS.contains("BroadcastStopEvent"), 10000);
        // After the last article in ORDER mode, playback stops and the screen gets an end-of-list
        // message through showError.
        assertTrue(VIEW.contains("error 播报完毕"));
        assertFalse(ctrl().isPlaying());
        ctrl().removeViewListener(screen);
    }

    @Test
    public void playPauseNextPrevSeekStop() throws Exception {
        // Five sentences of three characters each begin at offsets 0, 3, 6, 9 and 12.
        List<DocumentItem> items = saveArticles("三", "子丑。寅卯。辰巳。午未。申酉。", "四", "戌亥。");
        SpeechListener screen = recorder();
        ctrl().updateView(screen);
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        waitFor(() -> EVENTS.contains("BroadcastBeginEvent"), 5000);
        // the row's button again pauses, and once more resumes
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        // A second tap on the row that is playing pauses rather than restarting it.
        waitFor(() -> !ctrl().isPlaying() && EVENTS.contains("BroadcastPauseEvent"), 3000);
        ctrl().togglePlayPause();
        waitFor(() -> ctrl().isPlaying() && EVENTS.contains("BroadcastResumeEvent"), 3000);
        ctrl().next();
        // next changes the current article at once; playback of it is awaited separately.
        assertEquals("四", ctrl().getCurrentReadableName());
        waitFor(() -> ctrl().isPlaying(), 3000);
        ctrl().prev();
        assertEquals("三", ctrl().getCurrentReadableName());
        // seeking reads from the sentence there: the highlight starts at 9, not at 0
        VIEW.clear();
        // Offset 9 falls at the start of the fourth sentence, so reading starts there and the
        // range 0-3 must not be highlighted.
        ctrl().seekTo(9);
        waitFor(() -> VIEW.contains("range 9-12"), 5000);
        assertFalse(VIEW.toString(), VIEW.contains("range 0-3"));
        ctrl().stop();
        waitFor(() -> EVENTS.contains("BroadcastStopEvent"), 3000);
        assertTrue(ctrl().isIdle());
        assertFalse(ctrl().isPlaying());
        ctrl().removeViewListener(screen);
    }

    @Test
    public void modesRepeatStopAfterCurrentAndTimedClose() throws Exception {
        // The second article is one long sentence, so it is still playing when the 15-minute timer
        // fires below.
        List<DocumentItem> items = saveArticles("五", "甲。", "六", "乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙乙。");
        // single-article repeat: the same article begins again
        BroadcastModeManager.getInstance().setMode(BroadcastMode.SINGE_RECYCLE);
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        waitFor(() -> EVENTS.contains("BroadcastFinishEvent"), 6000);
        EVENTS.clear();
        waitFor(() -> EVENTS.contains("BroadcastBeginEvent"), 8000);
        // In SINGE_RECYCLE mode the new begin event is for the same article, index 0.
        assertEquals(0, ctrl().getCurrentIndex());
        // stop after the current article
        CountDownManager.getInstance().setCountDownType(CountDownType.PLAY_CURRENT);
        EVENTS.clear();
        waitFor(() -> EVENTS.contains("BroadcastStopEvent"), 6000);
        assertTrue(ctrl().isIdle());
        // The stop-after-current setting is used once and then resets itself to NONE.
        assertEquals(CountDownType.NONE, CountDownManager.getInstance().getCountDownType());
        // timed close: 15 minutes later playback pauses
        BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
        new DocumentViewHelper().handlePlayClick(null, items, items.get(1));
        waitFor(() -> ctrl().isPlaying(), 5000);
        CountDownManager.getInstance().setCountDownType(CountDownType.MINUTES_15);
        // Only the simulated main-looper clock moves forward 15 minutes; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitFor(() -> !ctrl().isPlaying(), 3000);
        assertEquals(CountDownType.NONE, CountDownManager.getInstance().getCountDownType());
        // The timer pauses on the current article; it does not move to another one.
        assertEquals(1, ctrl().getCurrentIndex());
        // random mode with nothing to play (headset "next" after the list was cleared)
        ctrl().stop(true);
        BroadcastModeManager.getInstance().setMode(BroadcastMode.RANDOM);
        // With the play list emptied by stop(true), next in RANDOM mode must return without
        // failing; ORDER is set again afterwards for the later tests.
        ctrl().next();
        BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
    }

    @Test
    public void emptyChapterSkippedWithToast() throws Exception {
        // a local e-book whose first chapter is a picture page without text
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictures-first.epub");
        // Writes a minimal EPUB: the container points to content.opf, whose spine lists c1 then
        // c2, and the NCX gives each chapter its label.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book))) {
            String[][] entries = {
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"content.opf\"/></rootfiles></container>"},
                {"content.opf", "<package><metadata><dc:title>插图本</dc:title></metadata><manifest>"
                        + "<item id=\"c1\" href=\"c1.xhtml\"/><item id=\"c2\" href=\"c2.xhtml\"/>"
                        + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/></manifest>"
                        + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>"},
                {"toc.ncx", "<ncx><navMap><navPoint><navLabel><text>插图</text></navLabel><content src=\"c1.xhtml\"/></navPoint>"
                        + "<navPoint><navLabel><text>正文</text></navLabel><content src=\"c2.xhtml\"/></navPoint></navMap></ncx>"},
                {"c1.xhtml", "<html><body><img src=\"p.png\"/></body></html>"},
                {"c2.xhtml", "<html><body><p>庚辛壬癸。</p></body></html>"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // Opening the book with playBackground starts reading at once, beginning at the first
        // chapter.
        FileDocumentHandler.getInstance().saveDocuments(Collections.singletonList(book.getPath()),
                PlayMode.playBackground, null);
        waitFor(() -> ctrl().getReadableCount() > 0, 5000);
        // The empty first chapter is skipped with a toast rather than read as silence.
        assertEquals("文本为空，已自动切换到下一篇", ShadowToast.getTextOfLatestToast());
        // The chapter's subtitle comes from its NCX label, which shows that playback moved on to
        // c2.
        assertEquals("正文", ctrl().getCurrentReadable().getSubtitle());
        waitFor(() -> EVENTS.contains("BroadcastBeginEvent"), 5000);
    }

    @Test
    public void noNetworkRefusedWithToast() throws Exception {
        List<DocumentItem> items = saveArticles("七", "庚辛。", "十", "甲子。");
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        waitFor(() -> EVENTS.contains("BroadcastBeginEvent"), 5000);
        ctrl().pause();
        waitFor(() -> !ctrl().isPlaying(), 3000);
        ConnectivityManager cm = (ConnectivityManager) ToolkitInitializer.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept, so the finally block can put it back for later tests.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // the next article cannot be read outside offline mode: it waits, and play says why
            ctrl().next();
            // next still moves to the next article while offline; only playback is held back.
            assertEquals("十", ctrl().getCurrentReadableName());
            ctrl().togglePlayPause();
            assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
            // The refused play must leave the controller not playing.
            assertFalse(ctrl().isPlaying());
            // starting another article from the listen list is refused by the document handler too
            DocumentHandler.getInstance().saveArticleDocument(MetaDataUtils.createMetaData("十一", "乙丑。", 0.0),
                    PlayMode.playBackground, ArticleSource.user_edit, true, true, true, null);
            assertEquals("网络未连接，无法在线朗读", ShadowToast.getTextOfLatestToast());
            // The refused save-and-play does not replace the current article.
            assertEquals("十", ctrl().getCurrentReadableName());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void savedPlayListRestoredAtStart() throws Exception {
        List<DocumentItem> items = saveArticles("八", "壬癸。", "九", "天地。");
        new DocumentViewHelper().handlePlayClick(null, items, items.get(0));
        ctrl().next();
        ctrl().stop(true);
        // a new process: nothing in memory, the play list only in storage
        PlayListCacheManager.getInstance().getPlayList().clear();
        // init reloads the stored play list, which must bring back the article reached with next.
        NovelListController.getInstance().init();
        waitFor(() -> "九".equals(ctrl().getCurrentReadableName()), 3000);
        assertEquals(2, ctrl().getReadableCount());
        // The restored list waits at the saved position without starting playback by itself.
        assertFalse(ctrl().isPlaying());
        ctrl().togglePlayPause();
        waitFor(() -> ctrl().isPlaying(), 5000);
    }
}
