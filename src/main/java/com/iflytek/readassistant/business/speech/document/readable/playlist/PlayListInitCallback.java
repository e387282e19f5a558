/*
 * Receives ChapterAnalyzer progress while a saved file playlist is being restored, and turns the
 * analyzed novel into readables on the cache manager.
 */
package com.iflytek.readassistant.business.speech.document.readable.playlist;

import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class PlayListInitCallback implements ContentCallback {
    final PlayListCacheManager manager;
    final NovelItem document;
    final ChapterAnalyzer loader;

    PlayListInitCallback(PlayListCacheManager manager, NovelItem document, ChapterAnalyzer loader) {
        this.manager = manager;
        this.document = document;
        this.loader = loader;
    }

    @Override
    public void onStart() {
        // The restored index is dropped, so a file playlist restarts at its first chapter.
        manager.latestReadableIndex = 0;
    }

    @Override
    public void onUpdate() {
        // Builds one readable for every chapter the loader currently holds and appends them. A
        // null result, meaning no chapters, leaves the list and the broadcast untouched.
        List<Readable> readableList = ReadableConvertHelper.buildReadableList(this.document, this.loader);
        if (readableList != null) {
            Logger.d("PlayListCacheManager", "init() readableList size = " + readableList.size());
            manager.readableList.addAll(readableList);
            manager.scheduleBroadcast();
        } else {
            Logger.d("PlayListCacheManager", "init() readableList is empty");
        }
    }

    @Override
    public void onStop() {

    }
}
