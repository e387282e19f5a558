/*
 * Deletes the stored content of every novel in a list, one after another. This is the background
 * step that NovelListController.deleteItems posts after the items have left the storage and
 * listeners have been notified.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteListTask implements Runnable {

    final NovelListController controller;
    final ArrayList items;

    DeleteListTask(NovelListController controller, ArrayList itemList) {
        this.controller = controller;
        this.items = itemList;
    }

    @Override
    public final void run() {
        NovelItem novelItem = null;
        Iterator<NovelItem> iter = items.iterator();
        while (iter.hasNext()) {
            novelItem = iter.next();
            ContentUtils.deleteContent(novelItem);
        }
    }
}
