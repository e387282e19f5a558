/*
 * Waits for NovelChapterListManager to deliver or fail a chapter list for the book a
 * ChapterAnalyzer is analyzing, then reports to the analyzer's callback and unregisters itself.
 * Results for other novels are ignored, so the listener stays registered until its own book
 * answers.
 */
package com.iflytek.readassistant.business.novel.analyze;

import com.iflytek.readassistant.business.novel.ChapterListListener;
import com.iflytek.readassistant.business.novel.NovelChapterListManager;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;

import java.util.List;

final class AnalyzeResultListener implements ChapterListListener {
    final ChapterAnalyzer analyzer;
    final ContentCallback listener;
    final NovelChapterListManager controller;

    AnalyzeResultListener(ChapterAnalyzer analyzer, ContentCallback listener, NovelChapterListManager controller) {
        this.analyzer = analyzer;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapters) {
        if (novelItem != null && analyzer.docInfo != null) {
            if (novelItem.getNovelId().equals(analyzer.docInfo.getNovelId())) {
                // Marks the book updated, and saves it when it has a current source site, before
                // caching the chapters in the analyzer and calling onUpdate; the callback
                // therefore runs after the stored item was written.
                NovelListController.getInstance().markUpdated(novelItem);
                // 缓存章节信息
                analyzer.loadChapters(analyzer.docInfo);
                if (listener != null)
                    listener.onUpdate();
                // Removing itself after one answer means later chapter lists for the same book no
                // longer reach this callback.
                controller.removeListener(this);
            }
        }

    }

    @Override
    public void onError(NovelItem novelItem, String chapterId, String errMsg) {
        if (novelItem != null && analyzer.docInfo != null) {
            if (novelItem.getNovelId().equals(analyzer.docInfo.getNovelId())) {
                if (listener != null)
                    listener.onStop();
                controller.removeListener(this);
            }
        }

    }
}
