/*
 * Maps server action code strings to applier instances that are created once when the class loads
 * and shared by every lookup.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import java.util.HashMap;
import java.util.Map;

/** Finds the applier of a server event by its action code; null for unknown codes. */
public final class SyncEventDispatcher {
    private static final Map<String, SyncApplier> APPLIERS = new HashMap<>();

    static {
        // No applier is registered for code "4", so getApplier returns null for it, just as for
        // any unknown code.
        APPLIERS.put("1", new AddCategorySyncApplier());
        APPLIERS.put("2", new ModifyCategorySyncApplier());
        APPLIERS.put("3", new DeleteCategoriesSyncApplier());
        APPLIERS.put("5", new AddArticleSyncApplier());
        APPLIERS.put("6", new ModifyArticleContentSyncApplier());
        APPLIERS.put("7", new DeleteArticlesSyncApplier());
        APPLIERS.put("8", new ModifyArticlesCategorySyncApplier());
        APPLIERS.put("9", new SortArticlesSyncApplier());
    }

    public static SyncApplier getApplier(String action) {
        // For example, "5" gives the AddArticleSyncApplier, while "4" or null gives null, so
        // callers must check the result.
        return action == null ? null : APPLIERS.get(action);
    }
}
