package com.iflytek.readassistant.business.novel.content;

import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;

/** Makes the storage a book's content is written to before it is analysed. */
public final class ContentPreparer {

    private ContentPreparer() {
    }

    public static void prepare(NovelItem novelItem) {
        ContentUtils.prepareChapterListFile(novelItem, novelItem.getCurrentSourceSite());
    }
}
