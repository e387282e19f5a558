/*
 * Draws a book as a horizontal row: a cover image on the left, and a column of title, author and a
 * two-line description taking the remaining width. setNovelItem fills in the texts and loads the
 * cover.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;

/** A book row: cover, title, author and description. */
public class NovelItemView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView authorView;
    private final TextView descView;

    public NovelItemView(Context context) {
        super(context);
        // 12dp in pixels serves as the padding and as the cover unit, giving a 60 by 84 dp cover.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(padding * 5, padding * 7));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Left padding alone separates the text column from the cover.
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        authorView = new TextView(context);
        descView = new TextView(context);
        descView.setMaxLines(2);
        texts.addView(titleView);
        texts.addView(authorView);
        texts.addView(descView);
        // A width of 0 with weight 1 gives the text column all the width left after the cover.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setNovelItem(NovelItem item) {
        if (item == null) {
            // A null item leaves whatever the views already show.
            return;
        }
        titleView.setText(item.getTitle());
        authorView.setText(item.getAuthor());
        descView.setText(item.getDesc());
        // Glide shows the default book drawable while the cover loads and when loading fails.
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default).into(coverView);
    }
}
