package com.iflytek.readassistant.ui.document;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.ui.document.listener.CategoryChooseListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "分类到": the listen lists ("未分类" first) with the article's present one checked. "确定"
 * hands the checked one to the listener, which closes the dialog when it accepts it.
 */
public final class DocumentCategoryDialog extends Dialog {
    private final List<DocumentSet> categories = DataUtils.getCategoriesWithDefaults(false);
    private final ListView listView;
    private CategoryChooseListener listener;

    public DocumentCategoryDialog(Context context, String selectedCategoryId) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dip2px(context, 15);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText("分类到");
        titleView.setTextSize(17);
        root.addView(titleView);
        List<String> names = new ArrayList<String>();
        for (DocumentSet category : categories) {
            names.add(category.getName());
        }
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < categories.size(); i++) {
            if (StringUtils.isEqual(categories.get(i).getId(), selectedCategoryId)) {
                listView.setItemChecked(i, true);
            }
        }
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                if (listener != null) {
                    listener.onCategoryChosen(position == ListView.INVALID_POSITION ? null : categories.get(position));
                }
            }
        });
        root.addView(confirmButton);
        setContentView(root);
    }

    public void setCategoryChooseListener(CategoryChooseListener listener) {
        this.listener = listener;
    }
}
