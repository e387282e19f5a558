/*
 * Holds the play state the browser keeps for one page: a type, the readables, the current index,
 * the web analysis result and the document item. Only the readables and the index are read back
 * here, and getCurrent combines them.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

import java.util.List;

/** Play list the browser keeps for one page url. */
final class PlayListEntry {
    private PlayListType type;
    private int index;
    private List<Readable> readables;
    private WebAnalysisInfo analysisResult;
    private DocumentItem documentItem;

    void setType(PlayListType type) {
        this.type = type;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    List<Readable> getReadables() {
        return readables;
    }

    void setReadables(List<Readable> readables) {
        this.readables = readables;
    }

    void setAnalysisResult(WebAnalysisInfo analysisResult) {
        this.analysisResult = analysisResult;
    }

    void setDocumentItem(DocumentItem documentItem) {
        this.documentItem = documentItem;
    }

    /** The readable at index, or null when the index is outside the list. */
    Readable getCurrent() {
        // For example, with three readables an index of 3 or -1 returns null, as does a null list.
        if (readables == null || index < 0 || index >= readables.size()) {
            return null;
        }
        return readables.get(index);
    }
}
