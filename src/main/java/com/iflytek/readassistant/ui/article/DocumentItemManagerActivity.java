/*
 * Loads the articles of the listen list named by the intent's set id and shows their titles in a
 * multiple-choice list, with the long-pressed article already checked. Both buttons go through
 * getCheckedItems, which maps checked positions back to the items list by index, so the titles and
 * the items must stay in the same order. Deleting removes each checked article through
 * DocumentListController, posts EventDocumentChanged on the document bus and closes the screen.
 * Classifying opens DocumentCategoryDialog and files the checked articles under the chosen list,
 * or takes them out of every list when "category_none" is chosen, then closes.
 */
package com.iflytek.readassistant.ui.article;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.DocumentCategoryDialog;
import com.iflytek.readassistant.ui.document.listener.CategoryChooseListener;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the articles of one listen list (EXTRA_DOCUMENT_SET_ID): check some (the long-pressed
 * EXTRA_DOCUMENT_ITEM_ID starts checked), then delete them or file them under another list.
 */
public class DocumentItemManagerActivity extends BaseActivity {
    /**
     * Articles of the list, in the same order as the titles handed to the adapter; a list position
     * indexes both.
     */
    private List<DocumentItem> items;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String setId = getIntent().getStringExtra("EXTRA_DOCUMENT_SET_ID");
        String itemId = getIntent().getStringExtra("EXTRA_DOCUMENT_ITEM_ID");
        items = DataUtils.getArticlesByCategory(setId);
        // A null result becomes an empty list, so the loops and size checks below need no null
        // test and the screen shows an empty list.
        if (items == null) {
            items = new ArrayList<DocumentItem>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("管理"));
        List<String> titles = new ArrayList<String>();
        for (DocumentItem item : items) {
            // An item without metadata still adds an empty title instead of being skipped, which
            // keeps one title per item so positions keep matching.
            titles.add(item.getMetaData() == null ? "" : item.getMetaData().getTitle());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        // Every item whose origin id equals itemId starts checked; when none matches, nothing is
        // checked and the user must pick.
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(items.get(i).getOriginId(), itemId)) {
                listView.setItemChecked(i, true);
            }
        }
        // Zero height with weight 1 lets the list take all height left over, keeping the button
        // row at the bottom.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout actions = new LinearLayout(this);
        actions.addView(createButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(createButton("分类到", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classifyChecked();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(actions);
        setContentView(root);
    }

    private Button createButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Only positions 0 to items.size() - 1 are read, and SparseBooleanArray.get gives false for
     * any position never checked; the toast is shown here, so callers simply return on an empty
     * result.
     */
    private List<DocumentItem> getCheckedItems() {
        List<DocumentItem> checked = new ArrayList<DocumentItem>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            if (positions.get(i)) {
                checked.add(items.get(i));
            }
        }
        if (checked.isEmpty()) {
            showToast("请选择文章");
        }
        return checked;
    }

    private void deleteChecked() {
        List<DocumentItem> checked = getCheckedItems();
        if (checked.isEmpty()) {
            return;
        }
        // Each checked article is removed on its own, but the change event is posted only once,
        // after the loop, so listeners refresh a single time.
        for (DocumentItem item : checked) {
            DocumentListController.getInstance().removeFavorite(item);
        }
        EventBusManager.getBus(EventBusType.DOCUMENT).post(new EventDocumentChanged());
        showToast("删除成功");
        finish();
    }

    private void classifyChecked() {
        final List<DocumentItem> checked = getCheckedItems();
        if (checked.isEmpty()) {
            return;
        }
        final DocumentCategoryDialog dialog = new DocumentCategoryDialog(this, null);
        dialog.setCategoryChooseListener(new CategoryChooseListener() {
            @Override
            public void onCategoryChosen(DocumentSet category) {
                // With no category chosen the dialog stays open and only a toast is shown.
                if (category == null) {
                    showToast("请选择听单");
                    return;
                }
                for (DocumentItem item : checked) {
                    // For "category_none" every current membership is removed; for example, two
                    // articles that each sit in lists A and B lose four memberships and end up in
                    // no list.
                    if ("category_none".equals(category.getId())) {
                        for (DocumentSet old : DocumentListController.getInstance().getCategoriesFor(item.getOriginId())) {
                            DocumentListController.getInstance().removeItemFromCategory(item.getOriginId(), old);
                        }
                    } else {
                        DocumentListController.getInstance().addItemToCategory(item.getOriginId(), category);
                    }
                }
                showToast("已分类到“" + category.getName() + "”");
                // The dialog is dismissed before finish() so it does not outlive the closing
                // activity.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
