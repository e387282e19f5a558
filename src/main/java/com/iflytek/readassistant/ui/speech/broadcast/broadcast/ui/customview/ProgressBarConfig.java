/*
 * A page indicator for the MagicIndicator navigator interface. Pager callbacks store a fractional
 * page position and invalidate, and onDraw paints count dots centred in the view. Colours come
 * from resource ids and stay 0 until the setters are called.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 播报界面的页面指示：一排圆点，当前页（滑过一半即换到下一页）用选中色，其余用未选中色。
 */
public class ProgressBarConfig extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selectedColor;
    private int unselectedColor;
    private float position;

    public ProgressBarConfig(Context context) {
        super(context);
        // A 3 dp radius in pixels; dot centres are spaced four radii apart.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** 指示的页数 */
    public void setIndicatorType(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedColor(int colorResId) {
        selectedColor = ContextCompat.getColor(getContext(), colorResId);
    }

    public void setUnselectedColor(int colorResId) {
        unselectedColor = ContextCompat.getColor(getContext(), colorResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = radius * 4;
        // Centres the row by starting half the total span left of the middle: with width 300, gap
        // 24 and 3 dots, x = (300 - 48) / 2 = 126, giving centres 126, 150 and 174.
        float x = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // The dot within half a page of the position is lit: at 1.6, dot 2 is lit because |1.6
            // - 2| = 0.4. At exactly 0.5 between two pages, no dot is lit.
            boolean selected = Math.abs(position - i) < 0.5f;
            paint.setColor(selected ? selectedColor : unselectedColor);
            canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Combines page index and offset, e.g. 2 + 0.3 = 2.3.
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
