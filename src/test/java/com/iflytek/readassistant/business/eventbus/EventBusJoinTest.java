/*
 * Checks that an event posted on one event-bus type reaches a listener registered under another,
 * because the bus types are joined. A DocumentListPresenter with a stub view shows the list once
 * when it registers. A new article added through DocumentOperationHelper then makes the controller
 * post its change event, and the presenter must reload and show the new count. Each entry in shown
 * is the size of one refresh, or 0 for the empty view.
 */
package com.iflytek.readassistant.business.eventbus;

import static com.iflytek.readassistant.FreshAppRunner.waitFor;
import static org.junit.Assert.assertEquals;

import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Buses joined by value: a poster and its listener that name one bus differently. */
@RunWith(FreshAppRunner.class)
public class EventBusJoinTest {

    @Test
    public void documentChangePostedOnDocumentListReachesTheListPresenterOnDocument() throws Exception {
        // Waits for the start's default documents, so the first refresh counts exactly the two
        // default articles.
        waitFor(() -> !NovelListController.getInstance().getAllItems().isEmpty());
        List<Integer> shown = new ArrayList<>();
        DocumentListPresenter presenter = new DocumentListPresenter();
        presenter.attachView(new DocumentListView() {
            public void showDocuments(String categoryId, List<DocumentItem> documents) {
                shown.add(documents.size());
            }

            public void showEmpty() {
                shown.add(0);
            }
        });
        // Registering shows the current list at once; that first call is the 2 checked below.
        presenter.register();
        assertEquals(List.of(2), shown);

        // DocumentListController posts its DocumentChangeEvent on DOCUMENT_LIST; the presenter
        // listens on DOCUMENT and reloads the list it shows.
        MetaData meta = new MetaData();
        // The id comes from the text alone, so this content gives a new article and a third row.
        meta.setOriginId(OriginIdUtils.buildUserEditId("news of the day"));
        meta.setContent("news of the day");
        DocumentOperationHelper.getInstance().loadData(meta, ArticleSource.user_edit, true);
        // Polls until a second refresh arrives, which can happen only through the change event.
        waitFor(() -> shown.size() == 2);
        // The second refresh sees three articles, so the presenter reloaded from the controller
        // rather than reusing its old list.
        assertEquals(List.of(2, 3), shown);
    }
}
