/*
 * Deletes the stored content of one removed novel. It runs on the work handler that
 * NovelListController.deleteItem posts to after the list entry is gone.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;

final class DeleteItemTask implements Runnable {

    final NovelListController controller;
    final NovelItem novel;

    DeleteItemTask(NovelListController controller, NovelItem list) {
        this.controller = controller;
        this.novel = list;
    }

    @Override
    public final void run() {
        ContentUtils.deleteContent(novel);
    }
}
