/*
 * A centred horizontal row of a small progress ring followed by a text. The three show methods
 * switch which of the two is visible.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small progress ring with a text beside it. */
public class SmallLoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public SmallLoadingView(Context context) {
        this(context, null);
    }

    public SmallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The small progress bar style is passed as the default style attribute.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SmallLoadingView setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    /** Shows the ring and the text. */
    public void startLoading() {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        // Only startLoading makes the whole view visible. showText and showProgress change only
        // the children, so on a hidden view they show nothing until startLoading or setVisibility
        // is called.
        setVisibility(VISIBLE);
    }

    /** Only the text. */
    public void showText() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

    /** Only the ring. */
    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }
}
