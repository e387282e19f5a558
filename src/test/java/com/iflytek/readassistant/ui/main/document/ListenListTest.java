/*
 * Robolectric tests of Home tab 2, whose inner pager holds the add-article page (page 0) and the
 * listen list (page 1). They cover quick play of typed text, saving through the editor, the
 * new-item badge, opening, playing, editing, classifying and deleting rows, long-press management,
 * sorting and the category filter. addArticle adds articles through ArticleEditActivity, and list
 * and row find them after laying the window out. next reads started intents from the application
 * and is also used by BooksTabTest. Tests that need a signed-in user call signIn, which sets the
 * session directly, before the step that checks it.
 */
package com.iflytek.readassistant.ui.main.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.server.Backend;
import com.iflytek.readassistant.ui.article.DocumentItemManagerActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.main.document.count.DocumentCountManager;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home tab 2: the add-article page and the listen list. */
@RunWith(FreshAppRunner.class)
public class ListenListTest {


    /**
     * Switching without animation, idling and laying out the whole window makes the chosen page's
     * views and list rows exist; the pager itself is returned, and callers search it by id or
     * text.
     */
    static View page(Home home, int page) throws InterruptedException {
        ((HomeViewPager) home.findViewById(R.id.document_view_pager)).setCurrentItem(page, false);
        TestApp.idle();
        HomeScreen.layout(home.getWindow().getDecorView());
        return home.findViewById(R.id.document_view_pager);
    }

    static ListView list(Home home) throws InterruptedException {
        return (ListView) page(home, 1).findViewById(R.id.document_list_view);
    }

    /**
     * Intents are read from the application's shadow rather than one activity's, so intents
     * started from any activity show up. Each call takes one intent off the queue and returns null
     * when none is left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void signIn() {
        UserInfo info = new UserInfo();
        info.setUserId("u1");
        info.setNickName("小明");
        // Only the local session is set; nothing here goes through the login screen.
        UserSessionAccess.getSession().setUserInfo(info, null);
    }

    /** The row showing the title (rows are laid out first). */
    static View row(ListView list, String title) {
        // Only the ListView's current children are searched, that is the rows that fit on the
        // laid-out screen, so a row further down is reported missing.
        HomeScreen.layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(R.id.fl_text_view_article_item_title);
            if (view != null && title.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not in " + HomeScreen.texts(list));
    }

    /** Writes an article through the add page's editor and saves it into the list. */
    static void addArticle(Home home, String text) throws InterruptedException {
        View root = page(home, 0);
        ((TextView) root.findViewById(R.id.add_article_edit_content)).setText(text);
        // Clicking the content field opens the editor, and that intent must be the next one
        // recorded, so nothing else may be started before it.
        root.findViewById(R.id.add_article_edit_content).performClick();
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class, next()).setup().get();
        // Saving closes the editor and puts the article in the list; the later row lookups find it
        // by the first line of its text.
        HomeScreen.click(editor.getWindow().getDecorView(), "保存");
    }

    @Test
    public void quickPlayPlaysTypedTextOnlyWhenThereIsText() throws Exception {
        Home home = HomeScreen.open(2);
        // The count is taken first, so the last assertion can show that the played text was not
        // added.
        int before = list(home).getAdapter().getCount();
        View root = page(home, 0);
        ((TextView) root.findViewById(R.id.add_article_edit_content)).setText("");
        root.findViewById(R.id.add_article_edit_play_btn).performClick();
        TestApp.idle();
        // With empty text, the play button starts nothing.
        assertNull(next());
        ((TextView) root.findViewById(R.id.add_article_edit_content)).setText("春天来了\n花都开了，鸟儿在唱歌。");
        root.findViewById(R.id.add_article_edit_play_btn).performClick();
        TestApp.idle();
        Intent played = next();
        assertEquals(BroadcastActivity.class.getName(), played.getComponent().getClassName());
        boolean uploaded = false;
        // The user who holds the upload is not known in advance, so every user's uploads are
        // checked; |= keeps a match once it is found.
        for (Backend.User user : TestApp.startServer().backend().users.values()) {
            for (com.iflytek.readassistant.dependency.generated.proto.nano.ReqArticle article : user.uploads) {
                uploaded |= article.content.startsWith("春天来了");
            }
        }
        assertTrue(uploaded);
        // played, not kept in the list
        assertEquals(before, list(home).getAdapter().getCount());
    }

    @Test
    public void editorSavesArticleIntoListAndBadgeCountsIt() throws Exception {
        Home home = HomeScreen.open(2);
        // The count is reset so the badge counts only the article saved below and shows 1.
        DocumentCountManager.getInstance().resetAddDocumentCount();
        View root = page(home, 0);
        ((TextView) root.findViewById(R.id.add_article_edit_content)).setText("");
        root.findViewById(R.id.add_article_edit_content).performClick();
        Intent edit = next();
        assertEquals(ArticleEditActivity.class.getName(), edit.getComponent().getClassName());
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class, edit).setup().get();
        View editRoot = editor.getWindow().getDecorView();
        HomeScreen.click(editRoot, "保存");
        // Saving with no text shows the toast and leaves the editor open for the second try below.
        assertEquals("文章内容不能为空", ShadowToast.getTextOfLatestToast());
        // The first EditText in the editor holds the article; its first line, 秋天的信, is the title
        // that the row lookup uses later.
        HomeScreen.ofClass(editRoot, android.widget.EditText.class).setText("秋天的信\n树叶黄了。");
        HomeScreen.click(editRoot, "保存");
        assertTrue(editor.isFinishing());
        // back on Home (tab 0 then 2 again): the list tab has a badge of one new item
        ((HomeViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(0, false);
        ((HomeViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2, false);
        TestApp.idle();
        // The indicator's texts must include 1; on failure the message lists them.
        assertTrue(HomeScreen.texts(home.findViewById(R.id.document_magic_indicator)).toString(),
                HomeScreen.texts(home.findViewById(R.id.document_magic_indicator)).contains("1"));
        // row throws when the title is not on screen, so this line is itself the check.
        row(list(home), "秋天的信");
    }

    @Test
    public void rowOpensArticleAndMoreMenuDeletesIt() throws Exception {
        // The user is signed in before Home opens, as the more-menu steps below need.
        signIn();
        Home home = HomeScreen.open(2);
        addArticle(home, "要删的文章\n内容");
        addArticle(home, "要留的文章\n内容");
        ListView list = list(home);
        // Clicking the row body opens the browser with BrowserData whose title is the article's
        // first line.
        row(list, "要删的文章").findViewById(R.id.fl_view_article_item_root).performClick();
        TestApp.idle();
        Intent open = next();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("要删的文章", ((BrowserData) open.getSerializableExtra("EXTRA_BROWSER_DATA")).getTitle());
        // The actions area opens a menu dialog; each later dialog becomes the latest, so the
        // confirmation is read after the menu's 删除.
        row(list, "要删的文章").findViewById(R.id.fl_layout_article_item_article_actions).performClick();
        TestApp.idle();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeScreen.texts(menu).containsAll(java.util.Arrays.asList("分类到", "编辑", "删除")));
        HomeScreen.click(menu, "删除");
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeScreen.texts(confirm).contains("确定删除所选的内容吗？"));
        HomeScreen.click(confirm, "确定");
        // page lays the window out again, so the texts reflect the delete.
        List<String> shown = HomeScreen.texts(page(home, 1));
        assertTrue(shown.toString(), !shown.contains("要删的文章") && shown.contains("要留的文章"));
    }

    @Test
    public void longPressManagesAfterLogin() throws Exception {
        Home home = HomeScreen.open(2);
        addArticle(home, "要管理的文章\n内容");
        View row = row(list(home), "要管理的文章");
        // The user is not signed in yet, so the long press opens the login screen instead of the
        // manager.
        row.findViewById(R.id.fl_view_article_item_root).performLongClick();
        TestApp.idle();
        assertEquals(PhoneLoginActivity.class.getName(), next().getComponent().getClassName());
        // Signing in after Home has opened is enough; the same row view is pressed again.
        signIn();
        row.findViewById(R.id.fl_view_article_item_root).performLongClick();
        TestApp.idle();
        Intent manage = next();
        assertEquals(DocumentItemManagerActivity.class.getName(), manage.getComponent().getClassName());
        DocumentItemManagerActivity manager = Robolectric.buildActivity(DocumentItemManagerActivity.class, manage)
                .setup().get();
        TestApp.idle();
        assertTrue(HomeScreen.texts(manager.getWindow().getDecorView()).contains("要管理的文章"));
    }

    @Test
    public void sortReversesAndCategoryFilters() throws Exception {
        Home home = HomeScreen.open(2);
        addArticle(home, "第一篇\n内容一");
        addArticle(home, "第二篇\n内容二");
        View root = page(home, 1);
        List<String> texts = HomeScreen.texts(root);
        // The starting mode may be either 正序 or 倒序, so the order before sorting is recorded and
        // the label shown now is used.
        boolean firstBefore = texts.indexOf("第一篇") < texts.indexOf("第二篇");
        String label = texts.contains("正序") ? "正序" : "倒序";
        HomeScreen.click(root, label);
        // The expected toast depends on the mode shown before the click: 正序 gives the bottom
        // message and 倒序 the top one.
        assertEquals(label.equals("正序") ? "新添加的文章将排在列表底部" : "新添加的文章将排在列表顶部",
                ShadowToast.getTextOfLatestToast());
        HomeScreen.layout(root.getRootView());
        texts = HomeScreen.texts(root);
        assertTrue(texts.contains(label.equals("正序") ? "倒序" : "正序"));
        // After a new layout, the button shows the other label and the two articles have swapped
        // places.
        assertEquals(!firstBefore, texts.indexOf("第一篇") < texts.indexOf("第二篇"));
        HomeScreen.click(root, "全部文章");
        // The filter opens a popup window, not a dialog, and the popup's content view is the
        // category ListView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView();
        assertEquals(java.util.Arrays.asList("全部文章", "未分类"), HomeScreen.texts(categories));
        // Item 1 is 未分类; clicking it through the list picks that category as the filter.
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        TestApp.idle();
        HomeScreen.layout(root.getRootView());
        texts = HomeScreen.texts(root);
        // The label no longer reads 全部文章, and 第一篇, which was never classified, still shows.
        assertTrue(texts.toString(), !texts.contains("全部文章") && texts.contains("第一篇"));
        // the add row at the end of the list leads to the add page
        HomeScreen.click(list(home), "添加文章");
        // Clicking the add row turns the inner pager back to page 0.
        assertEquals(0, ((HomeViewPager) home.findViewById(R.id.document_view_pager)).getCurrentItem());
    }

    @Test
    public void playingAnItemShowsItsStateAndEntersHistory() throws Exception {
        Home home = HomeScreen.open(2);
        addArticle(home, "听这一篇\n正文很短。");
        ListView list = list(home);
        // Clicking the row's picture area plays the article and makes it the controller's current
        // readable.
        row(list, "听这一篇").findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
        TestApp.idle();
        Readable playing = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        assertEquals("听这一篇", playing.getTitle());
        home.findViewById(R.id.document_history_btn).performClick();
        // The history screen is built from the intent that the history button started.
        android.app.Activity history = Robolectric.buildActivity(ReadHistoryActivity.class, next()).setup().get();
        TestApp.idle();
        HomeScreen.layout(history.getWindow().getDecorView());
        assertTrue(HomeScreen.texts(history.getWindow().getDecorView()).toString(),
                HomeScreen.texts(history.getWindow().getDecorView()).contains("听这一篇"));
    }

    @Test
    public void moreMenuEditsArticleAndPlayNeedsNetwork() throws Exception {
        signIn();
        Home home = HomeScreen.open(2);
        addArticle(home, "旧标题\n旧正文。");
        ListView list = list(home);
        row(list, "旧标题").findViewById(R.id.fl_layout_article_item_article_actions).performClick();
        TestApp.idle();
        HomeScreen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class, next()).setup().get();
        android.widget.EditText content = HomeScreen.ofClass(editor.getWindow().getDecorView(), android.widget.EditText.class);
        // The editor opens with the saved text, title line included.
        assertEquals("旧标题\n旧正文。", content.getText().toString());
        content.setText("新标题\n新正文。");
        HomeScreen.click(editor.getWindow().getDecorView(), "保存");
        List<String> shown = HomeScreen.texts(page(home, 1));
        // page lays the window out again, and the row now shows the new title in place of the old
        // one.
        assertTrue(shown.toString(), shown.contains("新标题") && !shown.contains("旧标题"));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, so the play attempt shows
        // the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, "新标题").findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
        TestApp.idle();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreMenuClassifiesArticle() throws Exception {
        signIn();
        Home home = HomeScreen.open(2);
        addArticle(home, "待分类\n正文。");
        row(list(home), "待分类").findViewById(R.id.fl_layout_article_item_article_actions).performClick();
        TestApp.idle();
        HomeScreen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分类到");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = HomeScreen.ofClass(dialog.getWindow().getDecorView(), ListView.class);
        // the article is in no list: "未分类" is checked; with nothing checked the dialog asks for one
        assertEquals(0, categories.getCheckedItemPosition());
        // clearChoices leaves no item checked, so 确定 only shows the toast, and the same dialog is
        // used again below.
        categories.clearChoices();
        HomeScreen.click(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请选择听单", ShadowToast.getTextOfLatestToast());
        categories.setItemChecked(0, true);
        HomeScreen.click(dialog.getWindow().getDecorView(), "确定");
        // Confirming with an item checked closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
