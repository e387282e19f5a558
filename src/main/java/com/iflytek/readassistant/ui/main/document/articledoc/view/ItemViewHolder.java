package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of an ArticleDocItemView, kept in its tag.
 */
public final class ItemViewHolder {
    View rootView;
    LinearLayout textContent;
    TextView titleView;
    TextView categoryView;
    TextView readPercentView;
    LinearLayout articleContent;
    FrameLayout picWrapper;
    ImageView picView;
    /** The "…" (more actions) button. */
    public LinearLayout actionsLayout;
    ImageView actionView;
    View dividerLine;
}
