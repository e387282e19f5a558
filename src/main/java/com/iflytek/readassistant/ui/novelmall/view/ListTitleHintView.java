/*
 * A section header row: a title that takes all spare width and, to its right, an action text that
 * stays hidden until setActionText gives it text. Both texts take their colours from skin
 * attributes, and the action's click goes to whatever listener setActionClickListener sets.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/** A section title of the novel mall, with an optional action on the right ("换一换"). */
public class ListTitleHintView extends LinearLayout {
    private final TextView titleView;
    private final TextView actionView;

    public ListTitleHintView(Context context) {
        this(context, null);
    }

    public ListTitleHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is 15dp and vertical padding is half of that in pixels, with integer
        // division; if dip2px gives 31px, the top and bottom get 15px.
        int padding = DimensionUtils.dip2px(context, 15);
        setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        // A width of 0 with weight 1 lets the title fill the row and pushes the action to the
        // right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new TextView(context);
        // The fixed id lets outside code find the action view as R.id.action_btn.
        actionView.setId(R.id.action_btn);
        actionView.setVisibility(GONE);
        addView(actionView);
        SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
        SkinAttrBuilder.with(actionView).addAttr("textColor", R.color.ra_color_main).apply(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setActionText(String text) {
        // Giving the action text also shows it, because the constructor leaves it GONE.
        actionView.setText(text);
        actionView.setVisibility(VISIBLE);
    }

    public void setActionClickListener(OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
