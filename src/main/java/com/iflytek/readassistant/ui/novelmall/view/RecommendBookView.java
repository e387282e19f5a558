/*
 * Shows up to four books side by side, each as a cover above a one-line title. setBooks rebuilds
 * the row from scratch on each call. Tapping a cell opens NovelDetailActivity with that cell's
 * book in the extras.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.List;

/** The hot books in one row of covers; a tap opens the book's page. */
public class RecommendBookView extends LinearLayout {
    private static final int MAX_BOOKS = 4;

    public RecommendBookView(Context context) {
        this(context, null);
    }

    public RecommendBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBooks(List<NovelItem> books) {
        // Old cells are dropped first, so a repeated call replaces the row and a null list leaves
        // it empty.
        removeAllViews();
        if (books == null) {
            return;
        }
        // Stops at the shorter of the list and MAX_BOOKS: six books give four cells, and two books
        // give two.
        for (int i = 0; i < books.size() && i < MAX_BOOKS; i++) {
            // Declared final so the click listener below can capture this cell's book.
            final NovelItem book = books.get(i);
            LinearLayout bookView = new LinearLayout(getContext());
            bookView.setOrientation(VERTICAL);
            bookView.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView coverView = new ImageView(getContext());
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the cover asynchronously and shows the default novel drawable until the
            // image arrives.
            Glide.with(getContext()).load(book.getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                    .into(coverView);
            // Covers get a fixed 70 by 93 dp box, which CENTER_CROP fills, so the cells line up
            // whatever the image sizes are.
            bookView.addView(coverView, new LayoutParams(DimensionUtils.dip2px(getContext(), 70),
                    DimensionUtils.dip2px(getContext(), 93)));
            TextView titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setText(book.getTitle());
            bookView.addView(titleView);
            bookView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // putSerializable takes the book as a Serializable under "EXTRA_NOVEL_ITEM".
                    bundle.putSerializable("EXTRA_NOVEL_ITEM", book);
                    ActivityNavigator.startActivity(getContext(), NovelDetailActivity.class, bundle);
                }
            });
            // Each cell gets width 0 with weight 1, so cells share the row equally; with three
            // books, each takes a third.
            addView(bookView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
