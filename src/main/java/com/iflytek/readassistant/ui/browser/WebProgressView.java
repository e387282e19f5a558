/*
 * Thin page-load progress bar, drawn as a colored rectangle whose width follows an animated value.
 * setProgress clamps its input to 0–100 and animates from the value currently shown toward the new
 * one. onAnimationUpdate stores each step, hides the bar at 100 and shows it otherwise, and onDraw
 * fills that share of the width. The color follows the skin's main color.
 */
package com.iflytek.readassistant.ui.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.browser.listener.WebProgressIndicator;
import com.iflytek.ys.common.skin.manager.OnSkinChangeListener;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener, WebProgressIndicator, OnSkinChangeListener {
    private Drawable progressDrawable = new ColorDrawable();
    private ValueAnimator progressAnimator = new ValueAnimator();

    /**
     * The value currently drawn, driven by the animator; progress holds the target.
     */
    private int animatedProgress;
    private int progress;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        progressAnimator.addUpdateListener(this);

        setProgressColor(getResources().getColor(R.color.ra_color_main));
    }

    @Override
    public final void onSkinChanged() {
        setProgressColor(SkinManager.getInstance().getResources().getColor(R.color.ra_color_main));
    }

    @Override
    public final void setProgress(int progress) {
        Logger.debug("WebProgressView", "setProgress() progress = " + progress);

        // For example, 130 becomes 100 and -5 becomes 0.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }

        this.progress = progress;

        // Forward moves animate from the shown value. For example, shown 40 with target 70
        // animates 40 to 70.
        if (animatedProgress < this.progress) {
            startAnimation();
        } else if (animatedProgress > this.progress) {
            // a new page started loading, animate from the beginning again
            animatedProgress = 0;
            startAnimation();
        } else {
            // When the target equals the shown value, any running animation is stopped and the bar
            // stays where it is.
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        }
    }

    private void startAnimation() {
        // Cancelling first makes the new animation start from the last drawn value, since
        // animatedProgress holds the last update.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        progressAnimator.setIntValues(animatedProgress, progress);
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops animation updates once the view is no longer attached.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressDrawable != null) {
            // Scales the width from a percentage. For example, 25 on a 400 px wide view gives 100
            // px.
            int width = Math.round(animatedProgress / 100.0f * getWidth());
            progressDrawable.setBounds(0, 0, width, getBottom());
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatedProgress = (int) animation.getAnimatedValue();

        // The bar hides when the animation reaches 100 and reappears on the next value below 100.
        if (animatedProgress == 100) {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }

        invalidate();
    }

    private void setProgressColor(int color) {
        // Only a ColorDrawable can take a new color, so any other drawable keeps its own.
        if (progressDrawable instanceof ColorDrawable) {
            ((ColorDrawable) progressDrawable).setColor(color);
            invalidate();
        }
    }
}
