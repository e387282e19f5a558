/*
 * Declares storage operations for document items: single insert, lookup by id, delete, replacing
 * an existing item, bulk insert, and bulk delete and update that take lists of document sets.
 */
package com.iflytek.readassistant.business.storage.dao;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;

import java.util.List;

public interface ItemDao {

    void insert(DocumentItem documentArticle);

    DocumentItem findById(String id);

    void delete(DocumentItem item);

    void replace(DocumentItem newItem, DocumentItem existItem);

    void insertAll(List<DocumentItem> items);

    void deleteAll(List<DocumentSet> existSets);

    void updateAll(List<DocumentSet> existSets);
}
