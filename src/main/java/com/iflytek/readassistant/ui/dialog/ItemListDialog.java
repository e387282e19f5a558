/*
 * Builds one row per DialogItem, with its icon on the left; BaseDialog places the content at the
 * bottom at full width. Any object can be attached with setItem, and it is passed back to the
 * listener together with the clicked index.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.ui.dialog.base.BaseDialog;

import java.util.List;

/** Bottom menu listing DialogItems; a click closes it and tells the listener the entry's index. */
public class ItemListDialog<T> extends BaseDialog {
    private LinearLayout listView;
    private T item;
    private DialogItemClickListener listener;

    public ItemListDialog(Context context, List<DialogItem> items) {
        // listView is assigned only in createContentView, so the loop below relies on BaseDialog
        // calling it during this super call.
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            DialogItem dialogItem = items.get(i);
            TextView row = new TextView(context);
            row.setText(dialogItem.name);
            // An iconRes of 0 shows no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(dialogItem.iconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // A final copy of i is needed for the click handler to capture.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first. item and listener are read at click time, so
                    // setItem and setListener may be called after construction.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(index, v, item);
                    }
                }
            });
            listView.addView(row);
        }
    }

    @Override
    protected View createContentView(Context context) {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(0xFFFFFFFF);
        return listView;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }
}
