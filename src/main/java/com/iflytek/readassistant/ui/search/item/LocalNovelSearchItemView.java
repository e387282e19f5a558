/*
 * Draws a local book as a vertical cell, built in code: a cover image above a title of at most two
 * lines, filled in by bindData.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;

/** A local book in the result grid: cover over title. */
public class LocalNovelSearchItemView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;

    public LocalNovelSearchItemView(Context context) {
        super(context);
        setId(R.id.local_novel_search_item_root);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // One 12dp unit sets both the padding and the cover size of 6 by 8 units, that is 72 by 96
        // dp.
        int unit = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(unit, unit, unit, unit);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(unit * 6, unit * 8));
        titleView = new TextView(context);
        titleView.setMaxLines(2);
        addView(titleView);
    }

    /** clickToRead: a tap reads the book (normal mode) rather than opening its details. */
    public void bindData(NovelItem item, boolean clickToRead) {
        titleView.setText(item.getTitle());
        // Glide shows the default book drawable while the cover loads and when loading fails.
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default).into(coverView);
    }
}
