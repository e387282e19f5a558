/*
 * Checks that the app's database upgrade moves data from older "document_db" schemas into the
 * current tables. Each test first waits for the app's start to finish, then drops the opened
 * database and the cached session and helpers with forgetOpenedDatabase. It then writes an
 * old-version file by hand with raw SQLite, sets its user version and closes it. Finally it runs
 * DbInitializer.init and reads the results back through the app's own helpers and DAO session. The
 * old schema must be in place and closed before init runs, because init is what detects the
 * version and upgrades.
 */
package com.iflytek.readassistant.business.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.iflytek.readassistant.FreshAppRunner.waitFor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.business.data.db.DaoMaster;
import com.iflytek.readassistant.business.data.db.DbTableUtils;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.business.data.dbhelper.DaoSessionHolder;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.database.DbInitializer;
import com.iflytek.readassistant.business.document.DocumentListTest;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.NovelItem;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** An old "document_db" (version 3, hand-made tables) opened by the app's start is moved into the new tables. */
@RunWith(FreshAppRunner.class)
public class DatabaseUpgradeTest {

    @Test
    public void oldDatabaseIsUpgradedByTheSteps() throws Exception {
        Context context = ReadAssistantApp.getAppContext();
        // The start has loaded the list and added its first-run documents (the novel comes last).
        waitFor(() -> !NovelListController.getInstance().getAllItems().isEmpty());
        // The start has already created the file at the current version; it must be deleted, and
        // every cached handle dropped, before an older file can be written under the same name.
        forgetOpenedDatabase(context);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("document_db"), null);
        old.execSQL("CREATE TABLE documentinfo (id TEXT, audioId TEXT, title TEXT, percent REAL, content TEXT,"
                + " contentUrl TEXT, text TEXT, updateTime INTEGER, speakerJSON TEXT, extraJSON TEXT)");
        // The extra JSON carries a key_source of "3" and a key_order of 5000; the assertions below
        // expect them to become ArticleSource.user_edit and an order of 5000.
        old.execSQL("INSERT INTO documentinfo VALUES ('d1', '', 'Old article', 0.5, 'old content', '', '', 1000,"
                + " NULL, '{\"key_source\":\"3\",\"key_order\":5000}')");
        // A row with the id 'file' and a local path in contentUrl is expected to come out as a
        // file-system novel, not as an article.
        old.execSQL("INSERT INTO documentinfo VALUES ('file', '', 'Old book', 0, 'the whole book', '/sdcard/old.txt',"
                + " '', 2000, NULL, NULL)");
        // The file_list rows are expected to join the novel list too, as file-system novels keyed
        // by their filePath.
        old.execSQL("CREATE TABLE file_list (id TEXT, title TEXT, fileUrl TEXT, filePath TEXT, a TEXT, extra TEXT,"
                + " updateTime INTEGER, speakerInfo TEXT, readProgressInfo TEXT, importTime INTEGER, b TEXT)");
        old.execSQL("INSERT INTO file_list VALUES ('f1', 'Saved book', '', '/sdcard/saved.txt', '', '[]', 3000,"
                + " NULL, NULL, 3000, '')");
        // The SQLite user version is what the upgrade reads to pick the starting step, so 3 makes
        // every step from version 3 onward run.
        old.setVersion(3);
        // Closed so that the app's helper is the only open connection when it reopens the file.
        old.close();

        // The start's low-priority step opens the database; the upgrade runs on its own thread.
        DbInitializer.init(context);
        waitFor(() -> !DatabaseUpgradeController.getInstance().isReady());

        // The migrated article is looked up by an id built from its content, not by its old id
        // 'd1', so the upgrade must rebuild origin ids the same way OriginIdUtils does.
        String id = OriginIdUtils.buildUserEditId("old content");
        DocumentItem article = DbHelperFactory.getReadHistoryHelper(context).query(id);
        assertEquals(ArticleSource.user_edit, article.getSource());
        assertEquals(5000, article.getOrder());
        assertEquals("Old article", article.getMetaData().getTitle());
        // The old percent column, 0.5, must land in the metadata as the broadcast percent.
        assertEquals(0.5, article.getMetaData().getBroadcastPercent(), 1e-9);

        List<String> books = new ArrayList<>();
        for (NovelItem book : DbHelperFactory.getChannelHelper(context).query(0, null)) {
            assertEquals(NovelSource.file_system, book.getSource());
            books.add(book.getTitle() + "@" + book.getFilePath());
        }
        // containsAll rather than equality, so other rows in the channel table do not fail the
        // check.
        assertTrue(books.containsAll(List.of("Old book@/sdcard/old.txt", "Saved book@/sdcard/saved.txt")));

        org.greenrobot.greendao.database.Database db = DaoSessionHolder.getDaoSession(context).getDatabase();
        // Only "Saved book" is read back here; its speakerInfo was NULL in file_list and must not
        // become an empty string or a default.
        try (Cursor saved = db.rawQuery("SELECT SPEAKER FROM novel_list WHERE TITLE = ?", new String[]{"Saved book"})) {
            assertTrue(saved.moveToFirst() && saved.isNull(0)); // a NULL column stays NULL
        }
        // After the data has moved, both hand-made tables must be gone from the database.
        assertFalse(DbTableUtils.tableExists(db, "documentinfo"));
        assertFalse(DbTableUtils.tableExists(db, "file_list"));
    }

    @Test
    public void version8ArticlesTakeThePrefixTogetherWithTheirCategoryLinks() throws Exception {
        Context context = ReadAssistantApp.getAppContext();
        waitFor(() -> !NovelListController.getInstance().getAllItems().isEmpty());
        forgetOpenedDatabase(context);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("document_db"), null);
        // Builds the current greenDAO tables directly on the raw database (false: no IF NOT
        // EXISTS), then labels the file as version 8 so only the later steps run.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        // The origin id '12345' has no prefix; the upgrade is expected to rename it to "st_12345".
        old.execSQL("INSERT INTO document_item VALUES ('12345', '1', 100, 100, '{}')");
        old.execSQL("INSERT INTO meta_data (ORIGIN_ID, TITLE, CONTENT, BROADCAST_PERCENT, CREATE_TIME, READED)"
                + " VALUES ('12345', 'Server article', 'text', 0, 100, 0)");
        old.execSQL("INSERT INTO document_set VALUES ('set1', NULL, 'Morning', NULL, 100, 100)");
        // The relation row points at the unprefixed '12345'; the test passes only if the upgrade
        // rewrites this link together with the document, otherwise the category lookup below finds
        // nothing.
        old.execSQL("INSERT INTO document_category_item_relation VALUES ('r1', 'set1', '12345', NULL, 0, NULL)");
        old.setVersion(8);
        old.close();

        DbInitializer.init(context);
        waitFor(() -> !DatabaseUpgradeController.getInstance().isReady());

        // A freshly loaded store proves the prefixed id and the link are in the database, not only
        // in memory.
        List<DocumentItem> inSet = DocumentListTest.restartedStore().getDocumentsByCategoryId("set1");
        assertEquals("st_12345", inSet.get(0).getOriginId());
        assertEquals("Server article", inSet.get(0).getMetaData().getTitle());
    }

    /**
     * The app's start has already opened (and created) the database: close it and let the
     * session holder and the helper factory open it anew, as on the first start after an update.
     */
    static void forgetOpenedDatabase(Context context) throws Exception {
        // Closes the connection the start opened, so the file can be deleted below.
        DaoSessionHolder.getDaoSession(context).getDatabase().close();
        // Nulls every static non-primitive field of both classes, so the next call to either of
        // them builds its session or helper again over the new file.
        for (Class<?> holder : new Class<?>[]{DaoSessionHolder.class, DbHelperFactory.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // deleteDatabase returns true only when a file was removed, which confirms the start had
        // created it.
        assertTrue(context.deleteDatabase("document_db"));
    }
}
