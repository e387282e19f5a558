/*
 * Runs on the main thread after AnalyzeTask. It calls onUpdate on each callback queued for the
 * analyzed document, then clears the document's entry, which ends its in-progress state.
 */
package com.iflytek.readassistant.business.novel.analyze;

import com.iflytek.readassistant.business.text.source.ContentCallback;

import java.util.ArrayList;
import java.util.List;

final class NotifyListenersTask implements Runnable {
    final ChapterAnalyzer analyzer;

    NotifyListenersTask(ChapterAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        List<ContentCallback> analyzingListeners =
                analyzer.listenerManager.getListeners(analyzer.docId);
        // The loop runs over a copy, so a callback that adds another listener for the same
        // document does not change the list being iterated.
        List<ContentCallback> listeners = new ArrayList<ContentCallback>(analyzingListeners);
        // 通知监听器
        for (ContentCallback listener : listeners) {
            listener.onUpdate();
        }
        // 移除分析中文档监听队列
        analyzer.listenerManager.removeListeners(analyzer.docId);
    }
}
