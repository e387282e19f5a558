/*
 * Keeps documents, categories (DocumentSet) and the relations that link them, each in its own
 * cache: UrlCache for documents, TitleCache for categories and IdCache for relations. A relation
 * ties a document's origin id (its item id) to a set id. Removing documents or categories also
 * deletes their relations, and lookups across the link resolve ids through the other caches.
 * load() starts all three caches with one shared CallbackCounter, which reports once all of them
 * have finished. Several queries return null instead of an empty list when the input is empty or
 * nothing matches.
 */
package com.iflytek.readassistant.business.document.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.callback.DataCallback;
import com.iflytek.readassistant.business.data.cache.impl.IdCache;
import com.iflytek.readassistant.business.data.cache.impl.TitleCache;
import com.iflytek.readassistant.business.data.cache.impl.UrlCache;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.business.document.api.DocumentListHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class DocumentListHelperImpl implements DocumentListHelper {

    /**
     * Monitor shared with CallbackCounter; it guards pendingCount while the caches report
     * completion.
     */
    final Object lock = new Object();
    /**
     * Package-visible so that CallbackCounter can query the document cache once loading has
     * finished.
     */
    UrlCache documentDao;
    /**
     * Number of caches that have finished loading, incremented by CallbackCounter; nothing here
     * resets it.
     */
    int pendingCount = 0;
    private TitleCache categoryDao;
    private IdCache relationDao;

    public DocumentListHelperImpl() {
        this.documentDao = new UrlCache(ReadAssistantApp.getAppContext());
        this.categoryDao = new TitleCache(ReadAssistantApp.getAppContext());
        this.relationDao = new IdCache(ReadAssistantApp.getAppContext());
    }

    @Override
    public final void load(DataCallback<DocumentItem> callback) {
        // the callback fires once all three tables have finished loading
        CallbackCounter callBackCounter = new CallbackCounter(this, callback);
        // The counter only counts completions, so the order of these three load calls does not
        // affect when the callback fires.
        this.categoryDao.load(callBackCounter);
        this.relationDao.load(callBackCounter);
        this.documentDao.load(callBackCounter);
    }

    @Override
    public final boolean isLoaded() {
        // Only the document cache is checked; the category and relation caches may still be
        // loading.
        return this.documentDao.isLoaded();
    }

    @Override
    public final void addDocument(DocumentItem documentItem) {
        this.documentDao.add(documentItem);
    }

    @Override
    public final void removeDocument(DocumentItem documentItem) {
        // A null document is ignored. Relations are matched on the origin id, because that is the
        // value stored as the relation's item id.
        if (documentItem != null) {
            this.documentDao.delete(documentItem);
            List<DocumentSetItemRelation> list = this.relationDao.queryAll();
            List e = findRelationsByDocumentId(list, documentItem.getOriginId());
            this.relationDao.deleteAll(e);
        }
    }

    @Override
    public final void removeDocuments(List<DocumentItem> list) {
        if (!CollectionUtils.isEmpty(list)) {
            this.documentDao.deleteAll(list);
            Iterator i$ = list.iterator();

            // The relation cache is queried again for every document, so each pass sees the
            // deletions made by the previous pass.
            while (i$.hasNext()) {
                DocumentItem item = (DocumentItem) i$.next();
                this.relationDao.deleteAll(findRelationsByDocumentId(this.relationDao.queryAll(), item.getOriginId()));
            }

        }
    }

    @Override
    public final void removeDocumentById(String newsId) {
        // The same string is used as the document cache id and as the relation item id.
        if (!StringUtils.isEmpty(newsId)) {
            this.documentDao.deleteById(newsId);
            List<DocumentSetItemRelation> itemRelations = this.relationDao.queryAll();
            List relations = findRelationsByDocumentId(itemRelations, newsId);
            this.relationDao.deleteAll(relations);
        }

    }

    @Override
    public final void updateDocument(DocumentItem documentItem) {
        this.documentDao.update(documentItem);
    }

    @Override
    public final List<DocumentItem> getDocumentList() {
        List<DocumentItem> documentItems = this.documentDao.queryAll();
        List result = DataUtils.sortArticles(documentItems);
        return result;
    }

    @Override
    public final DocumentItem getDocumentById(String newsId) {
        return this.documentDao.queryById(newsId);
    }

    @Override
    public final void addCategory(DocumentSet collection) {
        this.categoryDao.add(collection);
    }

    @Override
    public final void removeCategory(DocumentSet category) {
        // Only the category and its relations are removed and the documents stay. This differs
        // from removeCategoryById, which also deletes the documents.
        if (category != null) {
            this.categoryDao.delete(category);
            List<DocumentSetItemRelation> itemRelations = this.relationDao.queryAll();
            List relations = filterRelationsByCategoryId(itemRelations, category.getId());
            this.relationDao.deleteAll(relations);
        }
    }

    @Override
    public final void addDocuments(List<DocumentItem> documentItems) {
        this.documentDao.addAll(documentItems);
    }

    @Override
    public final void addCategories(List<DocumentSet> categories) {
        this.categoryDao.addAll(categories);
    }

    @Override
    public final void removeCategories(List<DocumentSet> categories) {
        if (!CollectionUtils.isEmpty(categories)) {
            this.categoryDao.deleteAll(categories);
            Iterator i$ = categories.iterator();

            // The relations are queried again for each category, so earlier deletions are already
            // reflected.
            while (i$.hasNext()) {
                DocumentSet collection = (DocumentSet) i$.next();
                List itemRelations = this.relationDao.queryAll();
                List e = filterRelationsByCategoryId(itemRelations, collection.getId());
                this.relationDao.deleteAll(e);
            }

        }
    }

    @Override
    public final void clearCategories() {
        // Every relation is dropped together with the categories, so none is left pointing at a
        // removed set.
        this.categoryDao.clear();
        this.relationDao.clear();
    }

    @Override
    public final void clearDocuments() {
        // All relations are cleared as well, because every relation points at a document.
        this.documentDao.clear();
        this.relationDao.clear();
    }

    @Override
    public final void updateCategory(DocumentSet category) {
        categoryDao.update(category);
    }

    @Override
    public final List<DocumentSet> getCategoryList() {
        List categoryItemList = this.categoryDao.queryAll();
        List list = DataUtils.sortCategories(categoryItemList);
        return list;
    }

    @Override
    public final DocumentSet getCategoryById(String setId) {
        return this.categoryDao.queryById(setId);
    }

    @Override
    public final DocumentSet getCategoryByName(String name) {
        // A linear scan that returns the first category whose name is equal. It returns null for
        // an empty name, an empty cache or no match.
        if (StringUtils.isEmpty(name)) {
            return null;
        } else {
            List categories = this.categoryDao.queryAll();
            if (!CollectionUtils.isEmpty(categories)) {
                Iterator i$ = categories.iterator();

                DocumentSet category;
                do {
                    if (!i$.hasNext()) {
                        return null;
                    }

                    category = (DocumentSet) i$.next();
                } while (!StringUtils.isEqual(category.getName(), name));

                return category;
            } else {
                return null;
            }
        }
    }

    @Override
    public final List<DocumentItem> getDocumentsOfCategory(DocumentSet category) {
        // A null category gives null; otherwise this is the same as a lookup by the category's id.
        return category == null ? null : getDocumentsByCategoryId(category.getId());
    }

    @Override
    public final List<DocumentItem> getDocumentsWithoutCategory() {
        //查询所有的DocumentItem
        List documentItems = this.documentDao.queryAll();
        // With no documents at all the result is null, not an empty list.
        if (CollectionUtils.isEmpty(documentItems)) {
            Logger.warn("DocumentListHelperImpl", "queryItemListNoCategory()| documentItemList is empty");
            return null;
        } else {
            List list = new ArrayList();
            List itemRelations = this.relationDao.queryAll();
            // If there are no relations, the loop is skipped and the full document list is sorted
            // and returned.
            if (!CollectionUtils.isEmpty(itemRelations)) {
                Iterator i$ = documentItems.iterator();

                // The inner do-while skips every document that has a relation and falls through to
                // the add only for an unlinked one. For example, with documents A and B and a
                // single relation (A, set1), the result is [B]. The work grows with documents
                // times relations.
                label76:
                while (true) {
                    DocumentItem documentItem;
                    boolean flag;
                    do {
                        if (!i$.hasNext()) {
                            // Swaps in the filtered list so that the sort and return below use it.
                            // If every document is linked, the result is an empty list.
                            documentItems = list;
                            break label76;
                        }

                        //当前的Item
                        documentItem = (DocumentItem) i$.next();
                        flag = false;
                        Iterator i$2 = itemRelations.iterator();

                        while (i$2.hasNext()) {
                            DocumentSetItemRelation itemRelation = (DocumentSetItemRelation) i$2.next();
                            // One matching relation is enough to mark the document as categorized,
                            // so the scan stops early.
                            if (StringUtils.isEqual(itemRelation.getItemId(), documentItem.getOriginId())) {
                                flag = true;
                                break;
                            }
                        }
                    } while (flag);

                    list.add(documentItem);
                }
            }

            DataUtils.sortArticles(documentItems);
            return documentItems;
        }
    }

    @Override
    public final List<DocumentItem> getDocumentsByCategoryId(String categoryId) {
        List relations;
        // Returns null for an empty id, for an unknown category, or when the category has no
        // relations.
        if (StringUtils.isEmpty(categoryId)) {
            return null;
        } else {
            DocumentSet category = this.categoryDao.queryById(categoryId);
            if (category == null) {
                Logger.warn("DocumentListHelperImpl", "queryItemListByCategoryId()| category is null");
                return null;
            } else {
                List<DocumentSetItemRelation> list = this.relationDao.queryAll();
                relations = filterRelationsByCategoryId(list, categoryId);
                if (CollectionUtils.isEmpty(relations)) {
                    return null;
                } else {
                    ArrayList<DocumentItem> itemList = new ArrayList();
                    Iterator i$ = relations.iterator();

                    while (i$.hasNext()) {
                        DocumentSetItemRelation relation = (DocumentSetItemRelation) i$.next();
                        DocumentItem documentItem = this.documentDao.queryById(relation.getItemId());
                        // A relation whose document is no longer in the cache is skipped, so the
                        // list can end up empty but not null.
                        if (documentItem != null) {
                            itemList.add(documentItem);
                        }
                    }

                    DataUtils.sortArticles(itemList);
                    return itemList;
                }
            }
        }
    }

    @Override
    public final void addDocumentCategory(String documentId, DocumentSet category) {
        // A null category becomes a null set id, which the String overload then rejects.
        this.addDocumentCategory(documentId, category == null ? null : category.getId());
    }

    @Override
    public final void addDocumentCategories(String documentId, List<DocumentSet> categories) {
        if (!StringUtils.isEmpty(documentId) && !CollectionUtils.isEmpty(categories)) {
            Iterator i$ = categories.iterator();

            while (i$.hasNext()) {
                DocumentSet collection = (DocumentSet) i$.next();
                // Each category goes through the single-category path, which skips a pair that
                // already exists.
                this.addDocumentCategory(documentId, collection);
            }

        }
    }

    @Override
    public final void addDocumentsToCategory(List<DocumentItem> documentItems, DocumentSet category) {
        if (!CollectionUtils.isEmpty(documentItems) && category != null) {
            Iterator i$ = documentItems.iterator();

            while (i$.hasNext()) {
                DocumentItem documentItem = (DocumentItem) i$.next();
                // The origin id is what the relation stores as the item id.
                this.addDocumentCategory(documentItem.getOriginId(), category);
            }

        } else {
            Logger.warn("DocumentListHelperImpl", "addToCategory()| param is empty");
        }
    }

    @Override
    public final void removeDocumentCategory(String newsId, DocumentSet category) {
        if (!StringUtils.isEmpty(newsId) && category != null) {
            String setId = category.getId();
            if (!StringUtils.isEmpty(newsId) && !StringUtils.isEmpty(setId)) {
                //从数据库中查询出所有的文章和分类的对应关系
                List list = this.relationDao.queryAll();
                //找到这篇文章和这个分类对应关系
                DocumentSetItemRelation relation = findRelation(list, newsId, setId);
                //从数据库中把这个关系删掉
                this.relationDao.delete(relation);
            }
        }
    }

    @Override
    public final void clearDocumentCategories(String newsId) {
        // Only the relations are deleted; the document and the categories stay.
        if (!StringUtils.isEmpty(newsId)) {
            List list = this.relationDao.queryAll();
            List relations = findRelationsByDocumentId(list, newsId);
            this.relationDao.deleteAll(relations);
        }

    }

    @Override
    public final void removeCategoryById(String setId) {
        if (!StringUtils.isEmpty(setId)) {
            // The documents are fetched before the category is deleted, because
            // getDocumentsByCategoryId returns null once the category is gone. Unlike
            // removeCategory, this also deletes the documents themselves.
            List itemList = this.getDocumentsByCategoryId(setId);
            this.documentDao.deleteAll(itemList);
            this.categoryDao.deleteById(setId);
            List itemRelations = this.relationDao.queryAll();
            List modifyRelations = filterRelationsByCategoryId(itemRelations, setId);
            this.relationDao.deleteAll(modifyRelations);
        }

    }

    @Override
    public final List<DocumentSet> getCategoriesOfDocument(String newsId) {
        // Returns null for an empty id, for an unknown document, or when the document has no
        // relations.
        if (StringUtils.isEmpty(newsId)) {
            return null;
        } else {
            DocumentItem documentItem = this.documentDao.queryById(newsId);
            if (documentItem == null) {
                Logger.warn("DocumentListHelperImpl", "queryCategoryList()| documentItem is null");
                return null;
            } else {
                List<DocumentSetItemRelation> list = this.relationDao.queryAll();
                List<DocumentSetItemRelation> relations = findRelationsByDocumentId(list, newsId);
                if (CollectionUtils.isEmpty(relations)) {
                    return null;
                } else {
                    ArrayList<DocumentSet> categoryList = new ArrayList();
                    Iterator i$ = relations.iterator();

                    while (i$.hasNext()) {
                        DocumentSetItemRelation relation = (DocumentSetItemRelation) i$.next();
                        DocumentSet category = this.categoryDao.queryById(relation.getSetId());
                        // A relation whose category is no longer in the cache is skipped.
                        if (category != null) {
                            categoryList.add(category);
                        }
                    }

                    DataUtils.sortCategories(categoryList);
                    return categoryList;
                }
            }
        }
    }

    @Override
    public final void addDocumentCategory(String newsId, String setId) {
        // The document must exist in the cache; otherwise only a warning is logged and nothing is
        // added.
        if (!StringUtils.isEmpty(newsId) && !TextUtils.isEmpty(setId)) {
            DocumentItem documentItem = this.documentDao.queryById(newsId);
            if (documentItem == null) {
                Logger.warn("DocumentListHelperImpl", "addCategory()| documentItem is null");
            } else {
                // Existing relations of this document are kept, so afterwards it also
                // belongs to setId.

                //查询当前关系是否存在，不需要重复插入
                List relations = this.relationDao.queryAll();
                DocumentSetItemRelation curRelation = findRelation(relations, newsId, setId);
                if (curRelation != null) {
                    Logger.warn("DocumentListHelperImpl", "addCategory()| documentItem has this category, return");
                } else {
                    // The order is the number of relations the document already has. A document
                    // with no relations gets 0, and one already in two sets gets 2.
                    relations = findRelationsByDocumentId(this.relationDao.queryAll(), newsId);
                    int order = CollectionUtils.isEmpty(relations) ? 0 : relations.size();
                    DocumentSetItemRelation newRelation = new DocumentSetItemRelation();
                    // A random UUID gives each relation its own id, separate from the document and
                    // set ids.
                    newRelation.setId(UUID.randomUUID().toString());
                    newRelation.setSetId(setId);
                    // The item id comes from the stored document's origin id, not from the newsId
                    // argument used for the lookup.
                    newRelation.setItemId(documentItem.getOriginId());
                    newRelation.setOrder(order);
                    this.relationDao.add(newRelation);
                }
            }
        }

    }

    private static List<DocumentSetItemRelation> findRelationsByDocumentId(List<DocumentSetItemRelation> list, String newsId) {
        // Keeps the relations whose item id equals newsId, as decided by ItemIdMatcher.
        return CollectionUtils.filter(list, newsId, new ItemIdMatcher());
    }

    private static List<DocumentSetItemRelation> filterRelationsByCategoryId(List<DocumentSetItemRelation> list, String setId) {
        // Keeps the relations whose set id equals setId, as decided by SetIdMatcher.
        return CollectionUtils.filter(list, setId, new SetIdMatcher());
    }

    private static DocumentSetItemRelation findRelation(List<DocumentSetItemRelation> relations, String newsId, String setId) {
        // Returns the first relation that matches both ids, or null when the list is empty or
        // nothing matches.
        if (!CollectionUtils.isEmpty(relations)) {
            Iterator i$ = relations.iterator();

            DocumentSetItemRelation relation;
            do {
                if (!i$.hasNext()) {
                    return null;
                }

                relation = (DocumentSetItemRelation) i$.next();
            } while (!StringUtils.isEqual(relation.getItemId(), newsId) || !StringUtils.isEqual(relation.getSetId(), setId));

            return relation;
        } else {
            return null;
        }
    }

}
