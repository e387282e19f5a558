/*
 * Lists the keywords of a RecentSearchModel as tappable rows under a heading. The rows are rebuilt
 * in list order each time the model is set or a keyword is added.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.search.model.RecentSearchModel;

/** The recent keywords of a RecentSearchModel, newest first; a click hands one to the listener. */
public class RecentSearchView extends ScrollView {
    private final LinearLayout container;
    private RecentSearchModel model;
    private RecentSearchListener listener;

    public RecentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque white background covers whatever lies behind the view.
        setBackgroundColor(0xFFFFFFFF);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setModel(RecentSearchModel model) {
        this.model = model;
        refresh();
    }

    public void setRecentSearchListener(RecentSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Without a model the keyword is neither stored nor shown.
     */
    public void addKeyword(SearchKeyword keyword) {
        if (model != null) {
            model.add(keyword);
            refresh();
        }
    }

    private void refresh() {
        // Every call drops and recreates all the rows, so the view matches the model's current
        // list.
        container.removeAllViews();
        // An empty or missing list leaves the view blank, without even the heading.
        if (model == null || model.getList().isEmpty()) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(getContext());
        title.setText("最近搜索");
        title.setPadding(padding, padding, padding, padding);
        container.addView(title);
        for (final SearchKeyword keyword : model.getList()) {
            TextView row = new TextView(getContext());
            row.setText(keyword.getKeyword());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeywordClick(keyword);
                    }
                }
            });
            container.addView(row);
        }
    }
}
