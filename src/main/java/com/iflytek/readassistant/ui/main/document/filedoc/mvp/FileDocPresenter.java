/*
 * Keeps the shelf's content list in step with NovelListController. It registers on the NOVEL_LIST
 * bus when built, and each event, like setContentList, reloads the whole list. Loading needs both
 * a content list and an attached view. destroy unregisters, detaches and drops the list, so later
 * events do nothing.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.mvp;

import android.content.Context;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

/**
 * Loads the book shelf from NovelListController into the grid's content list, and again on every
 * change of the novel list.
 */
public final class FileDocPresenter extends BasePresenter<FileDocView> {
    private ContentListPresenter<Object, NovelItem> contentList;

    public FileDocPresenter(Context context) {
        EventBusManager.register(this, EventBusType.NOVEL_LIST);
    }

    public void setContentList(ContentListPresenter<Object, NovelItem> contentList) {
        this.contentList = contentList;
        load();
    }

    public void onEventMainThread(EventBaseParam event) {
        load();
    }

    public void deleteItem(NovelItem item) {
        if (item != null) {
            NovelListController.getInstance().deleteItem(item.getNovelId());
        }
    }

    private void load() {
        // Events can arrive before setContentList or after the view is detached; in both cases the
        // reload is skipped.
        if (contentList == null || view == null) {
            return;
        }
        List<NovelItem> items = NovelListController.getInstance().getAllItems();
        // The list is cleared before adding, so each load replaces the shelf rather than appending
        // to it.
        contentList.getContentList().clear();
        contentList.addData(items, false);
        if (contentList.isContentEmpty()) {
            view.showEmptyState();
        } else {
            view.showContentState();
        }
    }

    /**
     * Must be called to undo the bus registration made in the constructor.
     */
    public void destroy() {
        EventBusManager.unregister(this, EventBusType.NOVEL_LIST);
        onDetach();
        contentList = null;
    }
}
