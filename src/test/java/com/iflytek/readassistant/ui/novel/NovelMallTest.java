/*
 * Drives the novel mall under Robolectric from home tab 0 through a book's detail page to the
 * broadcast screen. A tap only records a start intent, so each step reads that intent back with
 * next() and builds the next activity from it. The first test checks the catalogue, the chapter
 * list, shelving, and that playing reads each chapter's own downloaded text in order. The second
 * grows the served book to 25 chapters and checks that playback starts with a first page of 20 and
 * the play list pages in the rest. Both use the shared broadcast controller singleton and
 * TestApp.idle() to let queued work finish between steps.
 */
package com.iflytek.readassistant.ui.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.main.document.HomeScreen;
import com.iflytek.readassistant.ui.novelmall.view.NovelMallActivity;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;

import com.iflytek.readassistant.business.speech.ReadAloudTest;
import com.iflytek.readassistant.business.speech.document.DocumentType;
import com.iflytek.readassistant.server.Backend;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Home tab 0 "书城": the novel mall, a book's page with its chapters, shelving and playing it. */
@RunWith(FreshAppRunner.class)
public class NovelMallTest {


    /**
     * Returns and removes the next activity intent the application recorded as started; it is
     * never launched, so callers build the activity themselves, and once the queue is empty this
     * gives null.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mallOpensBookPageThatShelvesAndPlaysIt() throws Exception {
        Home home = HomeScreen.open(0);
        home.findViewById(R.id.novel_shop).performClick();
        Intent mall = next();
        assertEquals(NovelMallActivity.class.getName(), mall.getComponent().getClassName());
        // setup() runs the activity up to resumed and visible, so its views exist before idle()
        // lets its requests answer.
        Activity mallScreen = Robolectric.buildActivity(NovelMallActivity.class, mall).setup().get();
        TestApp.idle();
        View root = mallScreen.getWindow().getDecorView();
        // The decor view is laid out before its texts are read, because adapter-backed lists add
        // their rows only during layout.
        HomeScreen.layout(root);
        assertTrue(HomeScreen.texts(root).contains("热门推荐"));
        // the classic books list each book of the catalogue, the hot books the hot one
        assertTrue(HomeScreen.texts(root).toString(),
                HomeScreen.texts(root).containsAll(java.util.Arrays.asList("经典书籍", "海边的信", "小城的灯")));
        // The book is found by its description line rather than its title, and clicking that row
        // starts the detail page.
        HomeScreen.click(root, "一个小城里，几户人家在一年里的故事。");
        Intent detail = next();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailScreen = Robolectric.buildActivity(NovelDetailActivity.class, detail).setup().get();
        TestApp.idle();
        View page = detailScreen.getWindow().getDecorView();
        HomeScreen.layout(page);
        assertTrue(HomeScreen.texts(page).toString(), HomeScreen.texts(page).containsAll(
                java.util.Arrays.asList("第一章 春", "第二章 夏", "第三章 秋")));
        HomeScreen.click(page, "加入书架");
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        HomeScreen.click(page, "立即收听");
        assertEquals(BroadcastActivity.class.getName(), next().getComponent().getClassName());
        // The controller is a process-wide singleton, so the book started from the detail page is
        // its current readable under the book's title.
        assertEquals("小城的灯", DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getTitle());
        // each chapter reads its own downloaded text
        List<Readable> chapters = DocumentBroadcastControllerImpl.getInstance().getReadables();
        // Chapter texts arrive asynchronously, so this polls for up to 5000 ms until the third
        // chapter has content before the first characters are compared.
        ReadAloudTest.waitFor(() -> chapters.get(2).getContent() != null, 5000);
        // The first character of each chapter's text, joined in list order, must spell the
        // expected three characters, which shows both that each chapter got its own text and that
        // list order matches chapter order.
        assertEquals("春夏秋", "" + chapters.get(0).getContent().charAt(0) + chapters.get(1).getContent().charAt(0)
                + chapters.get(2).getContent().charAt(0));
        // the book is on the shelf of the books tab
        assertTrue(HomeScreen.texts(home.findViewById(R.id.file_doc_grid_view)).contains("小城的灯"));
    }

    @Test
    public void longBookReadsAtOnceAndItsPlayListLoadsTheRest() throws Exception {
        // 小城的灯 gets 25 chapters; the server's first page has 20
        java.lang.reflect.Field cat = Backend.class.getDeclaredField("cat");
        cat.setAccessible(true);
        JSONArray chapters = ((JSONObject) cat.get(TestApp.startServer().backend()))
                .getJSONArray("novels").getJSONObject(0).getJSONArray("chapters");
        // Appends chapters 4 through 25, which is 22 more, to the first novel's three, for 25 in
        // all; ids follow "n1c" plus the number.
        for (int i = 4; i <= 25; i++) {
            chapters.put(new JSONObject().put("chapterId", "n1c" + i).put("name", "第" + i + "章").put("text", "第" + i + "章。"));
        }
        HomeScreen.open(0).findViewById(R.id.novel_shop).performClick();
        View mall = Robolectric.buildActivity(NovelMallActivity.class, next()).setup().get().getWindow().getDecorView();
        TestApp.idle();
        HomeScreen.layout(mall);
        HomeScreen.click(mall, "一个小城里，几户人家在一年里的故事。");
        // 立即收听 while the page's own chapter request is out: the reading starts when it answers
        Robolectric.buildActivity(NovelDetailActivity.class, next()).setup().get()
                .findViewById(R.id.btn_read_immediately).performClick();
        Activity screen = Robolectric.buildActivity(BroadcastActivity.class, next()).setup().get();
        DocumentBroadcastControllerImpl ctrl = DocumentBroadcastControllerImpl.getInstance();
        // Waits until reading has started and preparation is READY, so the count read next is of
        // the loaded list and not of an empty one.
        ReadAloudTest.waitFor(() -> !ctrl.isIdle() && ctrl.getPrepareState() == DocumentType.READY, 5000);
        assertEquals(20, ctrl.getReadableCount());
        // the play list asks for more when its end comes into view: the rest join it, then one 没有更多了
        screen.findViewById(R.id.list_btn).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView rows = ((CommonListView) dialog.findViewById(R.id.list_view)).getListView();
        ShadowToast.reset();
        // Three rounds each select the last row and run three 1080 by 800 measure, layout and idle
        // passes, so the list's end comes into view and it asks for another page; with 25 chapters
        // and 20 loaded, one request adds the last 5.
        for (int i = 0; i < 3; i++) {
            rows.setSelection(rows.getCount() - 1);
            for (int n = 0; n < 3; n++) {
                dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                dialog.layout(0, 0, 1080, 800);
                TestApp.idle();
            }
        }
        assertEquals(25, ctrl.getReadableCount());
        // getCount() includes footer rows, so footers are subtracted to count only chapter rows.
        assertEquals(25, rows.getCount() - rows.getFooterViewsCount());
        // ShadowToast.reset() before the loop means this counts only toasts shown while paging.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }
}
