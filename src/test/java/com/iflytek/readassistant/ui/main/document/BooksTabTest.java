/*
 * Robolectric tests of Home tab 0, the book shelf. They cover asking for the storage permission,
 * importing a text file through the add-local-file screen, playing a book and reading its chapter
 * list, and dropping books whose file is gone or that the long-press menu or the delete page
 * removes. shelf lays the window out before it looks up the grid, book climbs from a title to its
 * cell, and importBook needs the write-storage permission granted first. Robolectric only records
 * a started activity, so each test reads the intent with ListenListTest.next and builds that
 * activity itself.
 */
package com.iflytek.readassistant.ui.main.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.novel.AddLocalFileActivity;
import com.iflytek.readassistant.ui.novel.FileDocDeleteActivity;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Home tab 0: the book shelf. */
@RunWith(FreshAppRunner.class)
public class BooksTabTest {


    static View shelf(Home home) {
        View root = home.findViewById(R.id.file_doc_grid_view).getRootView();
        // Laying out the whole window at phone size makes the grid create its cells; without this,
        // the title lookups would find nothing.
        HomeScreen.layout(root);
        return home.findViewById(R.id.file_doc_grid_view);
    }

    /** The shelf cell of the book. */
    static View book(Home home, String title) {
        // withText returns the title's own TextView, and the loop climbs to the view with id
        // ra_view_file_item_root, which the tests click and long-click. A null result means no
        // visible view shows the title, which tests use to check that a book left the shelf.
        View view = HomeScreen.withText(shelf(home), title);
        while (view != null && view.getId() != R.id.ra_view_file_item_root) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Imports a new book file through "导入本地文件" and the file browser. */
    static File importBook(Home home, String name, String text) throws Exception {
        // The file goes in the external storage root, where the file browser must list it by name
        // for the click below to find it.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        home.findViewById(R.id.file_doc_entry_view).performClick();
        TestApp.idle();
        Intent add = ListenListTest.next();
        assertEquals(AddLocalFileActivity.class.getName(), add.getComponent().getClassName());
        // The screen is built from the recorded intent and then laid out, so its file list creates
        // the row that the click by name looks for.
        AddLocalFileActivity screen = Robolectric.buildActivity(AddLocalFileActivity.class, add).setup().get();
        TestApp.idle();
        HomeScreen.layout(screen.getWindow().getDecorView());
        HomeScreen.click(screen.getWindow().getDecorView(), name);
        assertTrue(ShadowToast.showedToast("已加入书架"));
        TestApp.idle();
        // A finishing screen shows that adding the file also closes the browser.
        assertTrue(screen.isFinishing());
        return file;
    }

    @Test
    public void importNeedsStoragePermissionThenBookPlays() throws Exception {
        Home home = HomeScreen.open(0);
        home.findViewById(R.id.file_doc_entry_view).performClick();
        TestApp.idle();
        // The permission is not yet granted, so the click leaves a fragment tagged
        // permission_request; the test answers it directly with request code 1 and a denial.
        home.getFragmentManager().findFragmentByTag("permission_request").onRequestPermissionsResult(1,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("未获取到存储访问权限", ShadowToast.getTextOfLatestToast());

        // With the permission granted, importBook's click goes straight to the file browser.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        importBook(home, "山海故事.txt", "第一章 出发\n清晨我们出发了。\n第二章 到达\n傍晚我们到了海边。\n");
        // The shelf shows the title without the .txt suffix; on failure the message lists every
        // text on the shelf.
        View book = book(home, "山海故事");
        assertTrue(HomeScreen.texts(shelf(home)).toString(), book != null);
        book.performClick();
        TestApp.idle();
        Intent played = ListenListTest.next();
        assertEquals(BroadcastActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("山海故事", DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().getTitle());
        // the player's chapter list names the book's chapters
        Activity player = Robolectric.buildActivity(BroadcastActivity.class, played).setup().get();
        player.findViewById(R.id.list_btn).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        HomeScreen.layout(list);
        // The dialog's first text is its header, followed by the two chapter lines written into
        // the file.
        assertEquals("[播放列表, 第一章 出发, 第二章 到达]", HomeScreen.texts(list).subList(0, 3).toString());
    }

    @Test
    public void bookWhoseFileIsGoneIsDroppedAndMenuRemovesBooks() throws Exception {
        Home home = HomeScreen.open(0);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file is deleted right after the import, so the shelf still shows the book until it
        // is clicked.
        importBook(home, "消失的书.txt", "第一章\n内容。\n").delete();
        book(home, "消失的书").performClick();
        TestApp.idle();
        assertEquals("文件已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(book(home, "消失的书") == null);

        importBook(home, "要移除的书.txt", "第一章\n内容。\n");
        // The long click opens a menu dialog; 移除 then opens a second dialog, whose 确定 confirms.
        book(home, "要移除的书").performLongClick();
        TestApp.idle();
        HomeScreen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除");
        HomeScreen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(book(home, "要移除的书") == null);
    }

    @Test
    public void deletePageRemovesCheckedBooks() throws Exception {
        Home home = HomeScreen.open(0);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        importBook(home, "待删甲.txt", "第一章\n内容。\n");
        HomeScreen.click(shelf(home).getRootView(), "清空");
        Intent delete = ListenListTest.next();
        assertEquals(FileDocDeleteActivity.class.getName(), delete.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(FileDocDeleteActivity.class, delete).setup().get();
        View root = screen.getWindow().getDecorView();
        HomeScreen.layout(root);
        // The button label carries the count of checked books, 0 here, so the click only shows the
        // toast; checking the book turns the label into 删除(1).
        HomeScreen.click(root, "删除(0)");
        assertEquals("请选择要删除的书籍", ShadowToast.getTextOfLatestToast());
        HomeScreen.click(root, "待删甲");
        HomeScreen.click(root, "删除(1)");
        // The latest dialog is the confirmation, and its 删除 button deletes the book and closes the
        // page.
        HomeScreen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(screen.isFinishing());
        // shelf lays the window out again, so the texts reflect the delete.
        assertFalse(HomeScreen.texts(shelf(home)).contains("待删甲"));
    }
}
