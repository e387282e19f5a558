/*
 * Builds a title bar in code as a FrameLayout whose four children are placed by gravity: back icon
 * at the start, title in the centre, a text button at the end, and a divider at the bottom. Every
 * setter returns this so calls can be chained. The right button starts hidden, and setRightText
 * shows it.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * Title bar of a page: a back button on the left (finishes the page unless another listener is
 * set), the title in the middle, an optional text button on the right and a bottom divider.
 */
public class PageTitleView extends FrameLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View divider;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageView(context);
        // The default back action finishes the page only when the view's context is an Activity
        // instance; with any other context a click does nothing.
        leftView.setImageResource(R.drawable.ra_ic_state_back_dark);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleView = new TextView(context);
        // Single line keeps a long title from making the bar taller.
        titleView.setSingleLine();
        // The title colour is set as a skin attribute, so it comes from the skin's ra_color_title.
        SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
        rightView = new TextView(context);
        rightView.setVisibility(GONE);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // The title is centred across the whole bar, not between the buttons; in a FrameLayout, a
        // long title can overlap them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // A 1 px divider along the bottom edge.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public PageTitleView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PageTitleView setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    /** Size in sp. */
    public PageTitleView setTitleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Insets of the left and right buttons, in px. */
    public PageTitleView setHorizontalPadding(int left, int right) {
        // The padding applies to the whole frame, so it also moves the title's centre when left
        // and right differ; for example, 40 and 0 shift the title 20 px toward the end.
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
        return this;
    }

    public PageTitleView showRightView(boolean show) {
        // This can hide the button again after setRightText has shown it.
        rightView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public PageTitleView setRightText(String text) {
        rightView.setText(text);
        // Setting any text, even an empty one, makes the button visible.
        rightView.setVisibility(VISIBLE);
        return this;
    }

    /** Size in sp. */
    public PageTitleView setRightTextSize(float size) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public PageTitleView setRightTextColor(int colorResId) {
        // Takes a colour resource id, not a colour value; getColorStateList with a theme argument
        // needs API level 23.
        rightView.setTextColor(getResources().getColorStateList(colorResId, null));
        return this;
    }

    public PageTitleView setRightButtonClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }

    public PageTitleView setLeftButtonClickListener(OnClickListener listener) {
        // This replaces the default action, so the page no longer finishes unless the new listener
        // does it.
        leftView.setOnClickListener(listener);
        return this;
    }

    public TextView getRightView() {
        return rightView;
    }

    public PageTitleView setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
