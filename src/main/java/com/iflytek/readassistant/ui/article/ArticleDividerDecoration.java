/*
 * Draws a one-pixel line under each visible RecyclerView child, inset from the left, and reserves
 * one pixel below each item for it. getItemOffsets supplies the gap and onDraw paints into it, so
 * both must keep the same height.
 */
package com.iflytek.readassistant.ui.article;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * @ClassName: ArticleDividerDecoration
 * @Description: 列表条目的分割线， 利用RecyclerView中的ItemDecoration
 */
public final class ArticleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线颜色
     */
    private int color;


    public ArticleDividerDecoration(int color) {
        super();
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            child.getLayoutParams();
            // The line starts 15dp from the child's left edge, converted to pixels for the screen,
            // and runs to the right edge. It covers the one pixel just below the child's bottom,
            // which is the offset reserved below.
            c.drawRect(child.getLeft() + DimensionUtils.dip2px(parent.getContext(), 15.0)
                    , child.getBottom()
                    , child.getRight()
                    , child.getBottom() + 1
                    , paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 1;
    }
}
