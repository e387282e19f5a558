/*
 * Draws a circular progress indicator sized by the view's width. A base ring is drawn in the first
 * color, then the progress in the second color, either as a stroked arc or as a filled sector,
 * with an optional centered percentage. Colors, text size, stroke width, max, text visibility and
 * style come from styled attributes. setProgress caps the value and requests a redraw.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;

public class RoundProgressBar extends View
{
    private Paint paint = new Paint();
    private int firstColor;
    private int secondColor;
    private int progress;
    private int max;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private boolean textVisible;
    private int style;

    public RoundProgressBar(Context context)
    {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the styleable array, and each falls back to the given
        // default, such as max 100 and style 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        this.firstColor = typedArray.getColor(0, -65536);
        this.secondColor = typedArray.getColor(1, -16711936);
        this.textColor = typedArray.getColor(3, -16711936);
        this.textSize = typedArray.getDimension(4, 15.0F);
        this.strokeWidth = typedArray.getDimension(2, 5.0F);
        this.max = typedArray.getInteger(5, 100);
        this.textVisible = typedArray.getBoolean(6, true);
        this.style = typedArray.getInt(7, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int center = getWidth() / 2;
        // The radius is pulled in by half the stroke width so the stroke stays inside the view; a
        // width of 100 with stroke 10 gives center 50 and radius 45.
        int radius = (int)(center - this.strokeWidth / 2.0F);

        this.paint.setColor(this.firstColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, this.paint);
        this.paint.setStrokeWidth(0.0F);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The cast to float keeps the fraction before scaling, so progress 1 of max 3 gives 33
        // rather than 0.
        int percent = (int)((float) this.progress / this.max * 100.0F);
        float textWidth = this.paint.measureText(percent + "%");

        // The percentage is drawn only in style 0 and is hidden at 0 percent.
        if ((this.textVisible) && (percent != 0) && (this.style == 0)) {
            canvas.drawText(percent + "%", center - textWidth / 2.0F, center + this.textSize / 2.0F, this.paint);
        }

        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.secondColor);

        // Style 0 draws the progress as a ring arc, style 1 fills the remaining part as a sector
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        switch (this.style) {
        case 0:
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, 0.0F, this.progress * 360 / this.max, false, this.paint);

            break;
        case 1:
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The sector starts at the progress angle minus 90 and sweeps the rest of the circle;
            // progress 25 of 100 starts at 0 degrees and sweeps 270.
            canvas.drawArc(oval, this.progress * 360 / this.max - 90, 360 - this.progress * 360 / this.max, true, this.paint);
        }
    }

    /**
     * The method is synchronized and uses postInvalidate, so it can be called off the UI thread.
     * Negative values throw, and values above max are capped at max.
     */
    public final synchronized void setProgress(int progress)
    {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > this.max) {
            progress = this.max;
        }
        if (progress <= this.max) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
