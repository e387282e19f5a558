package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;

/** ListView that reports how far its content is scrolled, in px. */
public class ListViewEx extends ListView implements ContentListEvent {
    private final SparseIntArray itemHeights = new SparseIntArray();

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Heights of the rows above the first visible one (as last seen) plus the part of it scrolled off. */
    public int getScrollOffset() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            itemHeights.put(first + i, getChildAt(i).getHeight());
        }
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int offset = -firstChild.getTop();
        for (int i = 0; i < first; i++) {
            offset += itemHeights.get(i, firstChild.getHeight());
        }
        return offset;
    }
}
