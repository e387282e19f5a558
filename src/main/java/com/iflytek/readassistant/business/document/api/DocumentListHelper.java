/*
 * Declares the operations of the listen list store: loading it, and adding, updating, looking up
 * and removing documents and categories. It also declares the calls that link documents to
 * categories. Documents are found by a string id and categories by id or name; each link joins one
 * document id to one category.
 */
package com.iflytek.readassistant.business.document.api;

import com.iflytek.readassistant.business.data.callback.DataCallback;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;

import java.util.List;

/** The listen list store: documents, categories and the relations between them. */
public interface DocumentListHelper {

    /**
     * The result reaches the caller through the DataCallback of DocumentItem rather than a return
     * value; isLoaded is the companion query.
     */
    void load(DataCallback<DocumentItem> callback);

    boolean isLoaded();

    void addDocument(DocumentItem documentItem);

    void removeDocument(DocumentItem documentItem);

    void removeDocuments(List<DocumentItem> list);

    void removeDocumentById(String newsId);

    void updateDocument(DocumentItem documentItem);

    List<DocumentItem> getDocumentList();

    DocumentItem getDocumentById(String newsId);

    void addCategory(DocumentSet collection);

    void removeCategory(DocumentSet category);

    void addDocuments(List<DocumentItem> documentItems);

    void addCategories(List<DocumentSet> categories);

    void removeCategories(List<DocumentSet> categories);

    void clearCategories();

    void clearDocuments();

    void updateCategory(DocumentSet category);

    List<DocumentSet> getCategoryList();

    DocumentSet getCategoryById(String setId);

    DocumentSet getCategoryByName(String name);

    List<DocumentItem> getDocumentsOfCategory(DocumentSet category);

    List<DocumentItem> getDocumentsWithoutCategory();

    List<DocumentItem> getDocumentsByCategoryId(String categoryId);

    /**
     * One of two overloads that link a document to a category: this one takes the DocumentSet,
     * while the last method in the interface takes the category's id as a string.
     */
    void addDocumentCategory(String documentId, DocumentSet category);

    void addDocumentCategories(String documentId, List<DocumentSet> categories);

    void addDocumentsToCategory(List<DocumentItem> documentItems, DocumentSet category);

    void removeDocumentCategory(String newsId, DocumentSet category);

    void clearDocumentCategories(String newsId);

    /**
     * Removes a category by its id, whereas removeCategory takes the DocumentSet itself.
     */
    void removeCategoryById(String setId);

    List<DocumentSet> getCategoriesOfDocument(String newsId);

    void addDocumentCategory(String newsId, String setId);
}
