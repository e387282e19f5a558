/*
 * List adapter for the delete screen that shows each SelectableBook in a FileDeleteItemView. A
 * click on an item's root view goes to FileItemClickListener, which toggles the book and reports
 * to the SelectionListener set here. getCheckedItems then collects the NovelItems of the selected
 * books.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.view.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.ui.novel.select.SelectableBook;
import com.iflytek.readassistant.ui.novel.view.FileDeleteItemView;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import com.iflytek.readassistant.ui.dialog.SelectionListener;

public final class FileDeleteAdapter extends SkinSimpleListAdapter {
    SelectionListener listener;
    /**
     * The field initializer runs after super(context) but before the rest of the constructor body,
     * so this listener is already set when the constructor registers it.
     */
    private ItemViewClickListener<SelectableBook> itemListener = new FileItemClickListener(this);

    @Override
    protected final void bindView(View view, Object item, int position, int invokeFrom) {
        FileDeleteItemView documentItemDeleteView = (FileDeleteItemView) view;
        SelectableBook selectableBook = (SelectableBook) item;
        Logger.log("FileDocItemDeleteAdapter", "onBindView()");
        documentItemDeleteView.bindItem(selectableBook);
    }

    @Override
    protected final long getDataItemId(Object item) {
        return itemId((SelectableBook) item);
    }

    public FileDeleteAdapter(Context context) {
        super(context);
        registerView(FileDeleteItemView.class).addClickListener(R.id.ra_view_file_item_root, this.itemListener);
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Derives the id from the hash of the novel id, widened to long. Any exception, such as a
     * missing book or id, yields -1.
     */
    private static long itemId(SelectableBook book) {
        Logger.log("FileDocItemDeleteAdapter", "getItemId()");
        try {
            return (long) book.getBook().getNovelId().hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Walks the data in adapter order and builds a new list, which is empty when nothing is
     * selected.
     */
    public final List<NovelItem> getCheckedItems() {
        List<NovelItem> books = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            SelectableBook book = (SelectableBook) getDataItem(i);
            if (book.isSelected()) {
                books.add(book.getBook());
            }
        }
        return books;
    }
}
