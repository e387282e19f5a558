/*
 * Runnable that playFrom posts to the main handler. run gives the prepared readables, start index
 * and document source to the broadcast controller singleton, so playback always starts on the main
 * thread.
 */
package com.iflytek.readassistant.ui.main.article.util;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;

import java.util.ArrayList;

final class PlayListTask implements Runnable {
    final ArrayList items;
    /**
     * The start position within items was checked by playFrom and is not checked again here.
     */
    final int index;
    final DocumentSource document;

    PlayListTask(ArrayList paramArrayList, int paramInt, DocumentSource paramDocumentSource) {
        this.items = paramArrayList;
        this.index = paramInt;
        this.document = paramDocumentSource;
    }

    @Override
    public final void run() {
        DocumentBroadcastControllerImpl.getInstance().broadcast(this.items, this.index, this.document);
    }
}
