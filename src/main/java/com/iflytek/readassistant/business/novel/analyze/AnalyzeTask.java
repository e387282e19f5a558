/*
 * Does the slow part of local book analysis on an executor thread. It prepares the content,
 * extracts chapters through the analyzer's extractor, saves them on the item and caches them in
 * the analyzer. It then hands notification to the main thread.
 */
package com.iflytek.readassistant.business.novel.analyze;

import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.content.ContentPreparer;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.thread.ThreadManager;

import java.util.List;

final class AnalyzeTask implements Runnable {
    final ChapterAnalyzer analyzer;

    AnalyzeTask(ChapterAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        ContentPreparer.prepare(analyzer.docInfo);
        List<ChapterInfo> chapters = analyzer.source.extractChapters();

        analyzer.docInfo.setChapterList(chapters);
        NovelItem novelItem = analyzer.docInfo;
        NovelListController.getInstance().updateItem(novelItem);

        analyzer.loadChapters(analyzer.docInfo);

        // Posting to the main handler means the waiting callbacks run on the main thread, not on
        // this worker.
        ThreadManager.getMainHandler().post(new NotifyListenersTask(analyzer));
    }
}
