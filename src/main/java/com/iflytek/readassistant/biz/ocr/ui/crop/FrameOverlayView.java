/*
 * Shades everything outside a centred square frame and outlines the frame in white. The square is
 * recomputed on each size change, so it stays empty until the first layout; getFrameRect returns a
 * copy, so callers cannot move the drawn frame.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the picture outside a centred square frame: the part that gets cropped.
 */
public class FrameOverlayView extends View {
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private final Rect frame = new Rect();

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initFrame() {
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Four fifths of the shorter side: for 1080 by 1600, side is 864 and the frame is 108,
        // 368, 972, 1232.
        int side = Math.min(w, h) * 4 / 5;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    /** The frame in this view's coordinates. */
    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Top and bottom strips span the full width and the side strips only the frame's height,
        // so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
