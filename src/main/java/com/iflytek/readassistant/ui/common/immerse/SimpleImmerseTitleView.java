package com.iflytek.readassistant.ui.common.immerse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

/**
 * Title bar over a page's header: transparent at the top, it turns opaque and shows the title
 * as the list scrolls up by the bar's height.
 */
public class SimpleImmerseTitleView extends FrameLayout {
    private final TextView titleView;

    public SimpleImmerseTitleView(Context context) {
        this(context, null);
    }

    public SimpleImmerseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView backView = new ImageView(context);
        backView.setImageResource(R.drawable.ra_ic_state_back_dark);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleView = new TextView(context);
        titleView.setSingleLine();
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.WHITE);
        setScrollOffset(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Offset of the list in px; at the bar's height (or more) the bar is fully opaque. */
    public void setScrollOffset(int offset) {
        int range = getHeight() > 0 ? getHeight() : 1;
        float alpha = Math.max(0f, Math.min(1f, offset / (float) range));
        getBackground().mutate().setAlpha((int) (alpha * 255));
        titleView.setAlpha(alpha);
    }
}
