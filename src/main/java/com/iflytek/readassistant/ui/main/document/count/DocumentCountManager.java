package com.iflytek.readassistant.ui.main.document.count;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Documents added to the listen list since the user last looked at it: the badge on the
 * "我的听单" tab and the position the list scrolls to.
 */
public final class DocumentCountManager {
    private static final DocumentCountManager INSTANCE = new DocumentCountManager();
    private final Set<String> addedIds = new HashSet<String>();

    public static DocumentCountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void increaseCount(String originId) {
        if (originId != null) {
            addedIds.add(originId);
        }
    }

    public synchronized void increaseCount(Collection<String> originIds) {
        for (String id : originIds) {
            increaseCount(id);
        }
    }

    public synchronized void decreaseCount(String originId) {
        addedIds.remove(originId);
    }

    public synchronized int getAddDocumentCount() {
        return addedIds.size();
    }

    public synchronized void resetAddDocumentCount() {
        addedIds.clear();
    }
}
