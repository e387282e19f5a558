/*
 * Builds a new popup list on each call to show, from the categories that DataUtils returns with
 * the defaults included. A tap stores the chosen id in CategorySelector, tells the listener and
 * dismisses the popup. Every dismissal, by tap or otherwise, then calls the listener's onDismiss.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the listen-list categories ("全部文章", "未分类" and the user's own) under the
 * category button. Choosing one makes it the selected category.
 */
public final class TitleManager {
    private static final TitleManager INSTANCE = new TitleManager();
    private TitleListener titleListener;

    /** One list for the app; it is shown in the anchor's window. */
    public static TitleManager getInstance(Context context) {
        // The context is ignored; every caller shares the one instance and its listener.
        return INSTANCE;
    }

    public void setTitleListener(TitleListener listener) {
        // Only one listener is kept, and setting another replaces it; it is read at tap and
        // dismiss time, not when show runs.
        titleListener = listener;
    }

    public void show(View anchor) {
        final List<DocumentSet> categories = DataUtils.getCategoriesWithDefaults(true);
        // Names are added in category order, so a list position is also the index into categories.
        List<String> names = new ArrayList<String>();
        for (DocumentSet category : categories) {
            names.add(category.getName());
        }
        Context context = anchor.getContext();
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        final PopupWindow popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popup.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DocumentSet category = categories.get(position);
                CategorySelector.getInstance().setSelectedCategory(category.getId());
                if (titleListener != null) {
                    titleListener.onTitleSelected(category);
                }
                // Dismissing here also runs the dismiss listener, so onDismiss follows
                // onTitleSelected.
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (titleListener != null) {
                    titleListener.onDismiss();
                }
            }
        });
        popup.showAsDropDown(anchor);
    }
}
