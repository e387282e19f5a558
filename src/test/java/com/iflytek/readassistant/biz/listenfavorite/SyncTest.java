/*
 * Signs a new test account in before each test and exercises the listen-list sync. Local edits go
 * through DocumentListController and the sync helper, which send intents to SyncService. runSync
 * delivers those intents to a Robolectric-built service until the queue stays quiet, and folder()
 * reads the server's copy back. The tests check that adds, moves, sorts and deletes reach the
 * server and survive a sign-out and sign-in, that events made stale before upload are dropped, and
 * that a client holding an old data version pulls before its upload goes through. The service and
 * startId fields carry over between runSync calls within one test.
 */
package com.iflytek.readassistant.biz.listenfavorite;

import com.iflytek.readassistant.FreshAppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncService;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.server.ListenFolder;
import com.iflytek.readassistant.thirdpartylogin.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Arrays;

/** The listen list kept in step with the server: SyncService driven as SyncHelper starts it. */
@RunWith(FreshAppRunner.class)
public class SyncTest {
    /**
     * Created by runSync on the first SyncService intent and reused for later intents until it
     * stops itself; tearDown destroys it.
     */
    private ServiceController<SyncService> service;
    /**
     * Raised by one for each delivered intent, so every startCommand gets a new start id.
     */
    private int startId;
    /**
     * Added to 30 to form the last digits of the phone number: the first use gives "13800000030".
     */
    private static int users;
    private String userId;
    /**
     * Fetched when the test instance is created; all edits in a test go through this one
     * controller.
     */
    private final DocumentListController list = DocumentListController.getInstance();

    @Before
    public void setUp() throws Exception {
        Accounts.start();
        // The returned user id is kept for folder() and for signing the same account in again
        // through phoneOf.
        userId = Accounts.signIn("138000000" + (30 + users++), null).getUserId();
        runSync(); // the login makes a full sync
    }

    @After
    public void tearDown() {
        // Stays null if runSync never received an intent for SyncService.
        if (service != null) {
            service.destroy();
        }
    }

    /** Add, move, sort and delete reach the server; a fresh full sync (next login) gives the same list. */
    @Test
    public void editsReachServerAndSecondDevice() throws Exception {
        // Items already on the server after the login sync, so the later counts are taken relative
        // to it.
        int before = folder().items.size();
        DocumentSet set = category("c_local_1", "通勤路上");
        list.insertCategory(set);
        DocumentItem a = article("早起的好处", "早起可以让人一天都更从容。", 10);
        DocumentItem b = article("散步的好处", "饭后散步有助于消化。", 20);
        list.insert(a);
        list.insert(b);
        runSync();
        ListenFolder folder = folder();
        assertEquals(1, folder.categories.size());
        assertEquals("通勤路上", folder.categories.values().iterator().next().name);
        assertEquals(before + 2, folder.items.size());
        // The stored copy is read back because the server id is filled in on the locally stored
        // item, not on the object that was inserted.
        String sidA = list.findById(a.getOriginId()).getServerId();
        assertNotNull(sidA);
        assertNotNull(list.findCategory("c_local_1").getServerId());

        // Moves a into the category, changes its order to 5 and saves it; the sort event is posted
        // by hand with the stored copy so the new order is uploaded.
        list.addItemToCategory(a.getOriginId(), list.findCategory("c_local_1"));
        DocumentItem storedA = list.findById(a.getOriginId());
        storedA.setOrder(5);
        list.getStore().updateDocument(storedA);
        SyncHelper.postEventItems(SyncHelper.createSortArticlesEvent(Arrays.asList(storedA)));
        list.removeFavorite(list.findById(b.getOriginId()));
        runSync();
        // Reuses the folder reference read earlier, so this relies on the server updating that
        // object in place: before + 2 added − 1 deleted = before + 1.
        assertEquals(before + 1, folder.items.size());
        assertEquals(5, folder.items.get(sidA).order);
        // relations maps an item's server id to the server id of its category.
        assertEquals(list.findCategory("c_local_1").getServerId(), folder.relations.get(sidA));

        // another device of the same user: sign out (the list is cleared) and in again
        UserSessionAccess.getSession().clearUserInfo();
        // Syncing after sign-out empties the local list, which the next line checks.
        runSync();
        assertEquals(0, list.getAllItems().size());
        // Signing in with the same phone number brings back the same account, and its login starts
        // a full sync.
        Accounts.signIn(phoneOf(userId), null);
        runSync();
        assertEquals(before + 1, list.getAllItems().size());
        DocumentItem again = null;
        // Every restored item must exist on the server; again ends as the one whose server id is
        // sidA.
        for (DocumentItem item : list.getAllItems()) {
            assertTrue(folder.items.containsKey(item.getServerId()));
            again = sidA.equals(item.getServerId()) ? item : again;
        }
        assertEquals("早起的好处", again.getTitle());
        assertEquals(5, again.getOrder());
        // The category link survives the round trip and is looked up again by name.
        assertEquals("通勤路上", list.getCategoriesFor(again.getOriginId()).get(0).getName());
    }

    /** Validators drop stale events: an item deleted before upload, a sort whose order changed since. */
    @Test
    public void staleEventsAreDropped() throws Exception {
        DocumentItem gone = article("临时文章", "很快就被删除了。", 1);
        list.insert(gone);
        // Deleted before any sync, so the pending add for this article has nothing left to upload.
        list.removeFavorite(list.findById(gone.getOriginId()));
        DocumentItem kept = article("保留文章", "这篇会留下。", 2);
        list.insert(kept);
        // Measured before the sync, so the server does not yet hold either local edit.
        int before = folder().items.size();
        runSync();
        ListenFolder folder = folder();
        // Only the kept article arrives: one more item than before.
        assertEquals(before + 1, folder.items.size());
        assertEquals("保留文章", folder.items.get(list.findById(kept.getOriginId()).getServerId()).article.title);

        DocumentItem stored = list.findById(kept.getOriginId());
        // Posts a sort event for order 7, then changes the stored order to 9 before the sync runs,
        // so the event no longer matches the item.
        stored.setOrder(7);
        list.getStore().updateDocument(stored);
        SyncHelper.postEventItems(SyncHelper.createSortArticlesEvent(Arrays.asList(stored)));
        stored.setOrder(9);
        list.getStore().updateDocument(stored);
        runSync();
        ListenItemRecord onServer = folder.items.get(stored.getServerId());
        // 2 is the order given at insert; neither 7 nor 9 reaches the server, because the sort
        // event is dropped.
        assertEquals(2, onServer.order);
        // The dropped event does not stay queued in the sync store.
        assertTrue(SyncHelper.getSyncStore().query(10, null).isEmpty());
    }

    /** A device behind the server is told to pull first (800030): the missed add is applied, then its own edit uploads. */
    @Test
    public void behindServerPullsFirst() throws Exception {
        // The client's data version before the article that this device will pretend it missed.
        long version = SyncHelper.getClientDataVersion();
        DocumentItem missed = article("另一台设备加的", "这篇是别处加入的。", 3);
        missed.setSource(ArticleSource.url_parse); // a parsed web page: a source url and no source name
        missed.getMetaData().setContentUrl("http://news.example.com/walk.html");
        list.insert(missed);
        runSync();
        String missedSid = list.findById(missed.getOriginId()).getServerId();
        // this device never heard of that change
        list.getStore().removeDocument(list.findById(missed.getOriginId()));
        SyncHelper.setClientDataVersion(version);

        DocumentItem own = article("本机新加的", "这篇是本机加入的。", 4);
        list.insert(own);
        // The upload is refused as behind, the missed changes are pulled, and the device's own add
        // is then uploaded.
        runSync();
        // The pulled article comes back under the same server id and title it had before it was
        // removed.
        assertEquals(missedSid, list.findById(missed.getOriginId()).getServerId());
        assertEquals("另一台设备加的", list.findById(missed.getOriginId()).getTitle());
        String ownSid = list.findById(own.getOriginId()).getServerId();
        assertEquals("本机新加的", folder().items.get(ownSid).article.title);
        assertTrue(folder().items.containsKey(missedSid));
        // After pulling and uploading, the client's version matches the folder's version on the
        // server.
        assertEquals(folder().version, SyncHelper.getClientDataVersion());

        // Behind again while it still holds both articles: pulling their adds keeps them on the server.
        SyncHelper.setClientDataVersion(version);
        list.insert(article("再加一篇", "又一篇。", 5));
        // The pull replays adds the device already holds; the checks below show the server keeps
        // both articles.
        runSync();
        assertTrue(folder().items.containsKey(missedSid));
        assertTrue(folder().items.containsKey(ownSid));
    }

    private ListenFolder folder() {
        // startServer returns the running server; its backend keeps each user's folder under the
        // user id.
        return TestApp.startServer().backend().users.get(userId).folder;
    }

    private static String phoneOf(String userId) {
        // Drops the "uid_" prefix: "uid_13800000030" becomes "13800000030", the phone number used
        // to sign in.
        return userId.substring("uid_".length());
    }

    private static DocumentSet category(String id, String name) {
        DocumentSet set = new DocumentSet();
        set.setId(id);
        set.setName(name);
        // Every test category gets order 1 and the current time as its update time.
        set.setOrder(1);
        set.setUpdateTime(System.currentTimeMillis());
        return set;
    }

    private static DocumentItem article(String title, String content, long order) {
        DocumentItem item = new DocumentItem();
        // The origin id comes from the generated metadata and is copied onto the item, so findById
        // can later locate the stored copy.
        item.setMetaData(MetaDataUtils.createMetaData(title, content, 0));
        item.setOriginId(item.getMetaData().getOriginId());
        item.setSource(ArticleSource.user_edit);
        item.setOrder(order);
        item.setUpdateTime(System.currentTimeMillis());
        return item;
    }

    /** Delivers the intents the app sent to SyncService, the way Android would, until none is left. */
    private void runSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stops after 25 empty polls in a row, each advancing 100 ms of simulated time and
        // sleeping 40 ms; a delivered SyncService intent resets the count, since handling it can
        // queue further intents.
        for (int quiet = 0; quiet < 25; ) {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(40);
                quiet++;
            } else if (SyncService.class.getName().equals(intent.getComponent().getClassName())) {
                quiet = 0;
                // A service that called stopSelf is destroyed and replaced by a new instance for
                // the next intent, as Android would do.
                if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                    service = null;
                }
                if (service == null) {
                    service = Robolectric.buildService(SyncService.class, intent).create();
                }
                // Flags 0 and a start id one higher than the last, the same numbering runSync
                // keeps for the whole test.
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }
}
