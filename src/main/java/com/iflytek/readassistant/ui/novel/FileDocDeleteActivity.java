/*
 * Screen for deleting books from the shelf. onCreate wraps every shelf item in a SelectableBook
 * for the FileDeleteAdapter. Check changes go to SelectionChangeListener, and the title's right
 * button goes to SelectAllClickListener. The delete button reads the checked books, refuses an
 * empty set, and otherwise opens a confirmation dialog whose DeleteConfirmDialog holds that
 * checked list. refreshSelectState keeps the select-all label and the count in step with the
 * adapter.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.ui.novel.select.SelectableBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes books from the shelf: check them ("全选" checks all), then "删除" after a confirmation.
 */
public class FileDocDeleteActivity extends BaseActivity {
    FileDeleteAdapter deleteAdapter;
    /** True while the next "全选" tap checks every book. */
    boolean allSelected = true;
    private PageTitleView titleView;
    private Button deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new PageTitleView(this).setTitle("删除书籍").showRightView(true)
                .setRightButtonClickListener(new SelectAllClickListener(this));
        root.addView(titleView);
        deleteAdapter = new FileDeleteAdapter(this);
        deleteAdapter.setListener(new SelectionChangeListener(this));
        List<SelectableBook> books = new ArrayList<SelectableBook>();
        List<NovelItem> items = NovelListController.getInstance().getAllItems();
        // If the controller returns null, the screen shows an empty list instead of failing.
        if (items != null) {
            for (NovelItem item : items) {
                books.add(new SelectableBook(item));
            }
        }
        deleteAdapter.setData(books);
        ListView listView = new ListView(this);
        listView.setAdapter(deleteAdapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        deleteButton = new Button(this);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked list is read at tap time, and that exact list is what the dialog
                // gets.
                List<NovelItem> checked = deleteAdapter.getCheckedItems();
                if (checked.isEmpty()) {
                    showToast("请选择要删除的书籍");
                    return;
                }
                new AlertDialogBuilder().setMessage("确定删除所选的书籍吗？").setNegativeButton("取消")
                        .setPositiveButton("删除").build().setListener(new DeleteConfirmDialog(FileDocDeleteActivity.this, checked))
                        .show(FileDocDeleteActivity.this);
            }
        });
        root.addView(deleteButton);
        setContentView(root);
        // Runs after the button exists, so the title and count are filled before the screen first
        // shows.
        refreshSelectState();
    }

    /** The "全选" label and the count on the delete button. */
    void refreshSelectState() {
        titleView.setRightText(allSelected ? "全选" : "取消全选");
        // The count comes from the adapter each time, for example "删除(3)" when three books are
        // checked.
        deleteButton.setText("删除(" + deleteAdapter.getCheckedItems().size() + ")");
    }

    /**
     * Deletes through the shelf controller only; this method does not refresh the list or the
     * count.
     */
    static void deleteDocuments(FileDocDeleteActivity activity, List<NovelItem> books) {
        NovelListController.getInstance().deleteItems(books);
    }
}
