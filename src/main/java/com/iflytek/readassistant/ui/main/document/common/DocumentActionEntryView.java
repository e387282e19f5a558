/*
 * A horizontal row holding one skinned title text, built in two steps: the constructors only
 * create the LinearLayout, and init must run before setTitle, because titleView stays null until
 * then.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * An entry row of the document tab ("导入本地文件"): a title the whole row reacts to.
 */
public class DocumentActionEntryView extends LinearLayout {
    private TextView titleView;

    public DocumentActionEntryView(Context context) {
        this(context, null);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp converted to pixels for the screen density, used on all four sides.
        int padding = DimensionUtils.dip2px(getContext(), 15);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(getContext());
        titleView.setTextSize(16);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The background and the title colour are registered with the skin manager by resource id,
        // not set once as fixed values.
        SkinAttrBuilder.with(this).addAttr("background", R.drawable.ra_item_bg_list).apply(false);
        SkinAttrBuilder.with(titleView).addAttr("textColor", R.color.ra_color_title).apply(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
