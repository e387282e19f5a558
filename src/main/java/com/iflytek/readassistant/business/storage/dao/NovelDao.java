/*
 * Declares the storage contract for novel document sets and their items. Sets are found by server
 * id, local id or name, and items by id, set or name. Sets and items are inserted, updated,
 * renamed and deleted singly or in lists. Most loaders return their results directly, while
 * loadItems delivers them through a callback.
 */
package com.iflytek.readassistant.business.storage.dao;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;

import java.util.List;

public interface NovelDao {
    void insertItem(DocumentItem item);

    void saveSets(List<DocumentSet> sets);

    void clearAll();

    DocumentSet findSetByServerId(String serverId);

    void updateSetById(String documentSetId, DocumentSet set);

    DocumentSet findSetById(String documentSetId);

    boolean hasSets();

    List<DocumentSet> loadAllSets();

    void deleteSetItems(String documentSetId);

    List<DocumentItem> loadAllItems();

    DocumentItem findItemById(String id);

    void updateSetInfo(DocumentSet updatedDocumentSet);

    void removeSet(String serverId);

    void deleteItemsByServerId(String serverId);

    void deleteSet(DocumentSet set);

    void deleteSets(List<DocumentSet> sets);

    void deleteItem(DocumentItem item);

    void insertSet(DocumentSet set);

    List<DocumentItem> findItemsBySet(DocumentSet set);

    /**
     * Takes the set alongside the items, so the items are stored against that set.
     */
    void insertItemsInSet(List<DocumentItem> items, DocumentSet inSetToUpdate);

    void insertItems(List<DocumentItem> documentItems);

    /**
     * Unlike insertSet and saveSets, this takes a source id together with the sets.
     */
    void insertSets(String sourceId, List<DocumentSet> sets);

    void updateSet(String oldDocSetId, DocumentSet newDocSet);

    void updateItems(List<DocumentItem> updatedDocItems);

    List<DocumentItem> loadAllItemsSorted();

    void clearSets();

    void updateItem(DocumentItem item);

    List<DocumentSet> findSetsByName(String query);

    List<DocumentItem> findItemsByName(String query);

    void renameSet(String serverId, String name);

    /**
     * Returns nothing. Results arrive through a ResultCallback typed to a single DocumentItem.
     */
    void loadItems(ResultCallback<DocumentItem> callback);
}
