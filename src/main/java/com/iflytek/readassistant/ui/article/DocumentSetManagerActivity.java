/*
 * Shows every listen list from DocumentListController through a DocumentSetAdapter, and a delete
 * button whose label counts the selected lists. documentSetList, selectedDocumentSets,
 * refreshDocumentSets and updateSelectState are left package-visible, outside this class's private
 * state. The delete button opens a two-choice dialog that hands a snapshot of the selected lists
 * to DocumentSetDeleteCallback. The static helpers do the store work: deleteDocumentSetItems
 * removes each list's articles and then the lists, through deleteDocumentSets, which also posts
 * EventDocumentChanged on the document bus.
 */
package com.iflytek.readassistant.ui.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the listen lists: rename one, or check some and delete them (with or without their
 * articles). The built-in lists ("全部文章", "未分类") cannot be checked.
 */
public class DocumentSetManagerActivity extends BaseActivity {
    List<DocumentSet> documentSetList;
    /**
     * Selected lists are the keys; the map's size is the count on the delete button, and only the
     * key set is read in this class.
     */
    final Map<DocumentSet, Boolean> selectedDocumentSets = new HashMap<DocumentSet, Boolean>();
    private DocumentSetAdapter adapter;
    private Button deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("管理听单"));
        RecyclerView listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DocumentSetAdapter(this);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        deleteButton = new Button(this);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        root.addView(deleteButton);
        setContentView(root);
        // Runs last because updateSelectState writes to deleteButton, which must exist by then.
        refreshDocumentSets();
    }

    /**
     * "category_all" and "category_none" are the ids of the built-in lists.
     */
    static boolean isDefaultDocumentSet(String id) {
        return "category_all".equals(id) || "category_none".equals(id);
    }

    void refreshDocumentSets() {
        documentSetList = DocumentListController.getInstance().getAllCategories();
        adapter.notifyDataSetChanged();
        updateSelectState();
    }

    void updateSelectState() {
        // For example, two selected lists give "删除(2)" with the button enabled; none selected
        // disables it.
        deleteButton.setText("删除(" + selectedDocumentSets.size() + ")");
        deleteButton.setEnabled(!selectedDocumentSets.isEmpty());
    }

    private void confirmDelete() {
        final DeleteCallback callback = new DocumentSetDeleteCallback(this,
                new ArrayList<DocumentSet>(selectedDocumentSets.keySet()));
        new AlertDialog.Builder(this).setItems(new String[]{"删除听单", "删除听单及其中的文章"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item ("删除听单"); any other index is taken as the
                        // second.
                        if (which == 0) {
                            callback.onDeleteAll();
                        } else {
                            callback.onClearAll();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    static void deleteDocumentSets(DocumentSetManagerActivity activity, List<DocumentSet> documentSets) {
        DocumentListController.getInstance().getStore().removeCategories(documentSets);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new EventDocumentChanged());
    }

    static void deleteDocumentSetItems(List<DocumentSet> documentSets) {
        for (DocumentSet documentSet : documentSets) {
            // Each list's articles are looked up before any list is removed, since the lookup goes
            // by list; a null result is skipped.
            List<DocumentItem> items = DocumentListController.getInstance().getItemsInCategory(documentSet);
            if (items != null) {
                DocumentListController.getInstance().getStore().removeDocuments(items);
            }
        }
        // A null activity is passed; deleteDocumentSets reads only the list of sets.
        deleteDocumentSets(null, documentSets);
    }
}
