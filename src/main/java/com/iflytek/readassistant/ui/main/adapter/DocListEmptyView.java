/*
 * Vertical LinearLayout shown when the document list has no data. Each constructor chains to the
 * three-argument one, which sets the layout and inflates the tip content into itself.
 */
package com.iflytek.readassistant.ui.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.bookreader.R;

/**
 * 文章列表无数据文章添加提示界面
 */
public class DocListEmptyView extends LinearLayout {

    public DocListEmptyView(Context context) {
        this(context, null);
    }

    public DocListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        // Passing this as root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(
                R.layout.ra_view_doc_list_empty_tip, this);
    }
}
