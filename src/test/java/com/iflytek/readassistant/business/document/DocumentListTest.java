/*
 * Tests the listen list as DocumentListController holds it in memory and as DocumentListHelperImpl
 * stores it in the database. Before each test, started() waits until the app's start has inserted
 * its two default articles and its default novel. Tests add articles through addArticle, which
 * goes through DocumentOperationHelper like the app does, and check the controller at once. They
 * then check a store loaded anew by restartedStore, which shows the change reached the database.
 * The rename test drives the real rename dialog in a Robolectric activity and reads back the toast
 * it shows.
 */
package com.iflytek.readassistant.business.document;

import static com.iflytek.readassistant.FreshAppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.MetaDataDbHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.api.DocumentListHelper;
import com.iflytek.readassistant.business.document.helper.DocumentListHelperImpl;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.document.DocumentSetRenameDialog;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** The listen list: DocumentListController and its store over the document database. */
@RunWith(FreshAppRunner.class)
public class DocumentListTest {

    /**
     * The origin id comes from the content alone, so two calls with the same text give the same id
     * and count as one article.
     */
    static DocumentItem addArticle(String title, String content) {
        MetaData meta = new MetaData();
        meta.setOriginId(OriginIdUtils.buildUserEditId(content));
        meta.setTitle(title);
        meta.setContent(content);
        meta.setCreateTime(System.currentTimeMillis());
        // Returns the item that the operation helper keeps, which is also what the controller's
        // findById returns.
        return DocumentOperationHelper.getInstance().loadData(meta, ArticleSource.user_edit, true);
    }

    /** The app's start has loaded the list and finished its first-run documents (the novel comes last). */
    @Before
    public void started() throws Exception {
        // The novel is added after the default articles, so a non-empty novel list means every
        // first-run insert has finished.
        waitFor(() -> !NovelListController.getInstance().getAllItems().isEmpty());
    }

    @Test
    public void firstStartInsertsDefaultDocuments() throws Exception {
        // Loaded from the database rather than the controller, so the check covers what was
        // written, not only what is in memory.
        List<DocumentItem> items = restartedStore().getDocumentList();
        assertEquals(2, items.size());
        Set<String> titles = new HashSet<>();
        for (DocumentItem item : items) {
            titles.add(item.getMetaData().getTitle());
            assertEquals(ArticleSource.embed, item.getSource());
            // The default article files may start with a byte-order mark; the inserted content
            // must not keep it as its first character.
            assertTrue(item.getMetaData().getContent().charAt(0) != '\ufeff');
        }
        // asset strips the mark in the same way, so the stored text can be compared to the file as
        // a whole string.
        assertTrue(contents(items).contains(asset("default_articles/linqingxian.txt")));
        assertEquals(new HashSet<>(Arrays.asList("林清玄：这是我见过最好的生活态度", "鲁迅：从百草园到三味书屋")), titles);

        NovelItem novel = NovelListController.getInstance().getAllItems().get(0);
        assertEquals("民间绝密档案", novel.getTitle());
        // The default novel's file must exist at its stored path with some content in it.
        assertTrue(new File(novel.getFilePath()).length() > 0);
        assertEquals("android.resource://com.iflytek.readassistant.bookreader/drawable/ra_ic_default_noval_cover",
                novel.getCoverUrl());
        // Done once: the flag that asks for it is cleared.
        assertFalse(SettingsManager.getSettings("FLYSETTING").getBoolean("NEED_INSERT_DOCUMENT", true));
    }

    static String asset(String path) throws Exception {
        try (InputStream in = ReadAssistantApp.getAppContext().getAssets().open(path)) {
            // Reads the whole asset as UTF-8 and removes every U+FEFF character, not only a
            // leading one.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\ufeff", "");
        }
    }

    static List<String> contents(List<DocumentItem> items) {
        List<String> contents = new ArrayList<>();
        for (DocumentItem item : items) {
            contents.add(item.getMetaData().getContent());
        }
        return contents;
    }

    @Test
    public void addedArticleIsFoundAfterRestart() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        DocumentItem item = addArticle("A title", "Some text to listen to.");
        assertNotNull(controller.findById(item.getOriginId()));
        // The same text again is the same article: it is not added twice, only its time is renewed.
        long added = item.getUpdateTime();
        // Waits a few milliseconds so the renewed update time is strictly greater than the first;
        // on a millisecond clock both calls could otherwise read the same value.
        Thread.sleep(5);
        DocumentItem again = addArticle("A title", "Some text to listen to.");
        // An identity check: the second add hands back the object already in the list, not a new
        // copy.
        assertTrue(again == controller.findById(item.getOriginId()));
        // Three items: the two default articles plus this one, counted only once.
        assertEquals(3, controller.getAllItems().size());
        assertTrue(again.getUpdateTime() > added);

        DocumentItem found = restartedStore().getDocumentById(item.getOriginId());
        assertEquals("A title", found.getMetaData().getTitle());
        assertEquals("Some text to listen to.", found.getMetaData().getContent());
        // The renewed time must be saved too, not only changed in memory.
        assertEquals(again.getUpdateTime(), found.getUpdateTime());
    }

    /** A store loaded anew from the database, as at the next start. */
    public static DocumentListHelper restartedStore() throws InterruptedException {
        // A new helper that shares nothing with the running controller; load reports back through
        // its callback, possibly on another thread.
        DocumentListHelper store = new DocumentListHelperImpl();
        // An AtomicBoolean, so the flag set in the callback is seen by the polling thread.
        AtomicBoolean loaded = new AtomicBoolean();
        store.load(() -> loaded.set(true));
        waitFor(loaded::get);
        return store;
    }

    @Test
    public void removedArticleLeavesListAndCategory() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        DocumentItem a = addArticle("a", "first text");
        DocumentItem b = addArticle("b", "second text");
        DocumentSet set = new DocumentSet();
        set.setId("set1");
        set.setName("Morning");
        controller.insertCategory(set);
        controller.addItemsToCategory(Arrays.asList(a, b), set);

        // removeFavorite must drop the article from both the main list and every category that
        // holds it.
        controller.removeFavorite(a);
        assertNull(controller.findById(a.getOriginId()));
        assertEquals(Arrays.asList(b), controller.getItemsByCategoryId("set1"));
        DocumentListHelper store = restartedStore();
        assertNull(store.getDocumentById(a.getOriginId()));
        // After a reload only b is left in set1, so the relation row for a was deleted as well.
        assertEquals(1, store.getDocumentsByCategoryId("set1").size());
    }

    @Test
    public void progressAndReadFlagAreKeptPerArticle() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        DocumentItem a = addArticle("a", "first text");
        DocumentItem b = addArticle("b", "second text");
        MetaDataUpdateHelper meta = MetaDataUpdateHelper.getInstance();
        // Progress is set by origin id, and the read flag through the metadata object; both write
        // to the database off the calling thread.
        meta.setProgress(a.getOriginId(), 0.4);
        meta.markArticleRead(a.getMetaData());

        // Written on the helper's own thread; read back from the database.
        MetaDataDbHelper db = DbHelperFactory.getDataHelper(ReadAssistantApp.getAppContext());
        // Polls the database until the read flag shows up, then checks the progress against the
        // stored row.
        waitFor(() -> db.query(a.getOriginId()).isReaded());
        assertEquals(0.4, db.query(a.getOriginId()).getBroadcastPercent(), 1e-9);
        assertEquals(0, db.query(b.getOriginId()).getBroadcastPercent(), 1e-9);
        assertFalse(db.query(b.getOriginId()).isReaded());
        assertFalse(meta.isRead(b.getOriginId()));
        // An id that is in no row gives a progress of 0 instead of failing.
        assertEquals(0, meta.getProgress("user_unknown"), 1e-9);
    }

    @Test
    public void categories() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        DocumentItem a = addArticle("a", "first text");
        DocumentItem b = addArticle("b", "second text");
        DocumentSet set = new DocumentSet();
        set.setId("set1");
        set.setName("Morning");
        // The order of -1 set here does not survive: the stored category is checked below for a
        // positive order.
        set.setOrder(-1);
        controller.insertCategory(set);
        assertEquals("Morning", controller.findCategory("set1").getName());

        assertTrue(controller.findCategory("set1").getOrder() > 0);

        controller.addItemsToCategory(Arrays.asList(a, b), set);
        assertEquals(2, controller.getItemsByCategoryId("set1").size());
        assertEquals("Morning", controller.getCategoriesFor(a.getOriginId()).get(0).getName());
        // Added to a second category, the article stays in the first too.
        DocumentSet second = new DocumentSet();
        second.setId("set2");
        second.setName("Evening");
        controller.insertCategory(second);
        // addItemToCategory takes an origin id, unlike addItemsToCategory, which takes items.
        controller.addItemToCategory(a.getOriginId(), second);
        assertEquals(2, controller.getCategoriesFor(a.getOriginId()).size());
        // Taken out of the category, the article is uncategorized again.
        controller.removeItemFromCategory(b.getOriginId(), set);
        assertEquals(Arrays.asList(a), controller.getItemsByCategoryId("set1"));
        // An article left with no category must appear in the uncategorized list.
        assertTrue(controller.getUncategorizedItems().contains(b));
        // While a category is selected, a newly added article joins it.
        CategorySelector.getInstance().setSelectedCategory("set1");
        DocumentItem c = addArticle("c", "third text");
        assertEquals("set1", controller.getCategoriesFor(c.getOriginId()).get(0).getId());

        // Deleting the category must remove it from the controller and from the database.
        controller.deleteAll(Arrays.asList(set));
        assertNull(controller.findCategory("set1"));
        assertNull(restartedStore().getCategoryById("set1"));
    }

    @Test
    public void renameDialogSavesNewNameAndRefusesEmptyOrTakenOnes() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        // Each category's id equals its name, so "Morning" below names the id that the renames
        // target.
        for (String name : new String[]{"Morning", "Evening"}) {
            DocumentSet set = new DocumentSet();
            set.setId(name);
            set.setName(name);
            controller.insertCategory(set);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A name of only spaces is refused, and the toast text is what rename returns.
        assertEquals("请输入名称", rename(activity, "Morning", "   "));
        // Taking the name of another category is refused with its own message.
        assertEquals("已存在此听单", rename(activity, "Morning", "Evening"));
        // Neither refused rename may change the stored name.
        assertEquals("Morning", controller.findCategory("Morning").getName());

        rename(activity, "Morning", "Noon");
        assertEquals("Noon", controller.findCategory("Morning").getName());
        // The accepted name is saved to the database, not only to the controller's copy.
        assertEquals("Noon", restartedStore().getCategoryById("Morning").getName());
    }

    /** Types the name into the rename dialog of the category and confirms; gives the toast shown, if any. */
    static String rename(Activity activity, String categoryId, String name) {
        // Cleared first, so the toast returned belongs to this call only, or is null when none was
        // shown.
        ShadowToast.reset();
        DocumentSetRenameDialog dialog = new DocumentSetRenameDialog(activity);
        dialog.setDocumentSet(DocumentListController.getInstance().findCategory(categoryId));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edttext_input_document_set_name)).setText(name);
        dialog.findViewById(R.id.positive_btn).performClick();
        // Runs the work the click posted to the main looper, such as the toast and the save,
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
