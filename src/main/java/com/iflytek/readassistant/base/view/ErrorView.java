/*
 * Fills the place of a list with one of two states. The loading state shows a progress ring and
 * the loading text. The error state shows the error text, the image if one is set, and a retry
 * listener. The constructor builds the three child views in a vertical column. The click handler
 * tells the states apart by whether the ring is visible, so retry fires only in the error state.
 * Setters return this and can be chained before showLoading or show is called.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Fills a list's place while it loads, is empty or failed: an image, a text and, while loading,
 * a progress ring. A click on it in the error state calls the retry listener.
 */
public class ErrorView extends LinearLayout {
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private OnClickListener retryListener;
    private String loadingText;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both start hidden; showLoading or show decides what becomes visible.
        progressBar.setVisibility(GONE);
        imageView.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ring's visibility is the loading flag: clicks while loading are ignored, as
                // are clicks with no retry listener.
                if (progressBar.getVisibility() != VISIBLE && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    public ErrorView setErrorText(String text) {
        textView.setText(text);
        return this;
    }

    public ErrorView setErrorImage(int resId) {
        imageView.setImageResource(resId);
        // A resId of 0 clears nothing but hides the image.
        imageView.setVisibility(resId != 0 ? VISIBLE : GONE);
        return this;
    }

    /** Null makes the view not react to clicks. */
    public ErrorView setRetryListener(OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public ErrorView setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        // Replaces the error text. show() does not put it back, so setErrorText must be called
        // again before show() to show an error text.
        textView.setText(loadingText);
        setVisibility(VISIBLE);
    }

    /** Shows the error state with the text and image set. */
    public void show() {
        progressBar.setVisibility(GONE);
        // showLoading hid the image, so it is shown again here when a drawable was ever set.
        imageView.setVisibility(imageView.getDrawable() != null ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void show(OnClickListener listener) {
        setRetryListener(listener);
        show();
    }
}
