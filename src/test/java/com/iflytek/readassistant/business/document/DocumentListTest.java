package com.iflytek.readassistant.business.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.api.DocumentListHelper;
import com.iflytek.readassistant.business.document.helper.DocumentListHelperImpl;
import com.iflytek.readassistant.dependency.model.ArticleSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.iflytek.readassistant.business.FreshAppRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The listen list: DocumentListController and its store over the document database. */
@RunWith(FreshAppRunner.class)
public class DocumentListTest {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static DocumentItem addArticle(String title, String content) {
        MetaData meta = new MetaData();
        meta.setOriginId(com.iflytek.readassistant.business.data.metadata.OriginIdUtils.buildUserEditId(content));
        meta.setTitle(title);
        meta.setContent(content);
        meta.setCreateTime(System.currentTimeMillis());
        return DocumentOperationHelper.getInstance().loadData(meta, ArticleSource.user_edit, true);
    }

    @Test
    public void addedArticleIsFoundAfterRestart() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        waitFor(controller::isReady);
        DocumentItem item = addArticle("A title", "Some text to listen to.");
        assertNotNull(controller.findById(item.getOriginId()));

        DocumentListHelper store = new DocumentListHelperImpl();
        AtomicBoolean loaded = new AtomicBoolean();
        store.load(() -> loaded.set(true));
        waitFor(loaded::get);
        DocumentItem found = store.getDocumentById(item.getOriginId());
        assertEquals("A title", found.getMetaData().getTitle());
        assertEquals("Some text to listen to.", found.getMetaData().getContent());
    }

    @Test
    public void categories() throws Exception {
        DocumentListController controller = DocumentListController.getInstance();
        waitFor(controller::isReady);
        DocumentItem a = addArticle("a", "first text");
        DocumentItem b = addArticle("b", "second text");
        DocumentSet set = new DocumentSet();
        set.setId("set1");
        set.setName("Morning");
        set.setOrder(-1);
        controller.insertCategory2(set);
        assertEquals("Morning", controller.findCategory("set1").getName());

        set.setName("Evening");
        controller.saveCategory(set);
        assertEquals("set1", controller.getCategory("Evening").getId());

        controller.addItemsToCategory(Arrays.asList(a, b), set);
        assertEquals(2, controller.getItemsByCategoryId("set1").size());
        assertEquals("Evening", controller.getCategoriesFor(a.getOriginId()).get(0).getName());

        controller.deleteAll(Arrays.asList(set));
        assertNull(controller.findCategory("set1"));
    }
}
