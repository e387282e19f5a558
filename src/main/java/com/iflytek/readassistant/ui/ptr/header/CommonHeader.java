/*
 * Pull-to-refresh header driven by the PtrFrameLayout callbacks. While the user pulls, it shows a
 * spinner and a hint text, and the hint switches between the pull and release texts as the offset
 * crosses the frame's refresh offset. The rotate animator runs from refresh begin until reset,
 * refresh completion, a tip or detach. When onRefreshFinished gets a tip, the frame is stored in
 * ptrFrame, and HeaderHideTask calls refreshComplete on it 2000 ms later through the main handler.
 */
package com.iflytek.readassistant.ui.ptr.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.ptr.loadmore.HeaderUiHandler;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新header
 *
 */
public final class CommonHeader extends FrameLayout implements HeaderUiHandler, PtrUIHandler {
    /**
     * Posted with a 2000 ms delay after a tip is shown. onUIReset removes it again, so an
     * earlier pending hide does not fire after that call.
     */
    private Runnable hideTask = new HeaderHideTask(this);

    private View progressPart;
    private ImageView progressView;
    private TextView hintText;
    private TextView tipText;
    private ObjectAnimator rotateAnimator;

    /**
     * Package-private for HeaderHideTask; it is set only while a tip waits to be hidden and is
     * cleared by that task.
     */
    PtrFrameLayout ptrFrame;

    public CommonHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_xlistview_header, this);

        progressPart = findViewById(R.id.xlistview_header_progress_part);
        progressView = (ImageView) progressPart.findViewById(R.id.xlistview_header_progress_view);
        hintText = (TextView) progressPart.findViewById(R.id.xlistview_header_loading_hint_textview);

        tipText = (TextView) findViewById(R.id.xlistview_txtview_other_tip);
        // Rotates the progress image from 0 to 360 degrees every 800 ms at linear speed, repeating
        // without end, so every path that leaves the loading state has to end it.
        rotateAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);
        rotateAnimator.addListener(new HeaderAnimatorListener(this));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset brings back the spinner part that a tip may have hidden, so the next pull starts
        // from the progress layout.
        progressPart.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }

        Handler handler = ThreadManager.getMainHandler();
        handler.removeCallbacks(hideTask);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        hintText.setText("下拉刷新");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The guard keeps a repeated begin callback from restarting the rotation at 0, since start
        // on a running animator starts it over.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        hintText.setText("正在加载...");
    }

    @Override
    public void onRefreshFinished(PtrFrameLayout frame, Bundle args) {
        // With args, the tip replaces the spinner, the tip height becomes the header's resting
        // offset, and the hide is scheduled after 2000 ms. Without args, refreshComplete runs at once.
        if (args != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }

            progressPart.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(args.getString("KEY_TIP_TEXT"));

            int tipHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_other_tip_height);
            frame.setOffsetToKeepHeaderWhileLoading(tipHeight);

            // A second tip before the first hide runs overwrites this field and posts the same
            // task again. The first run then completes the frame and clears the field, and the
            // second run finds null and does nothing.
            ptrFrame = frame;
            Handler handler = ThreadManager.getMainHandler();
            handler.postDelayed(hideTask, 2000);
        } else {
            frame.refreshComplete();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hintText.setText("更新完成");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    /**
     * Ending the animator on detach stops the endless rotation of a view that has left the window;
     * HeaderAnimatorListener also checks this on each repeat.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
            Logger.debug("NewsCommonHeader", "onDetachedFromWindow() stop animation");
        }
    }

    /**
     * The hint changes only on the move that crosses the refresh offset, found by comparing the
     * last and current Y. Example: with an offset of 100, moving from 90 to 105 shows the release
     * text, moving back from 105 to 95 shows the pull text, and moving from 105 to 110 changes
     * nothing. Both changes also need the touch to be down and status to equal 2.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                  PtrIndicator ptrIndicator) {
        int curTouchPos = ptrIndicator.getCurrentPosY();
        int loadingYPos = frame.getOffsetToRefresh();
        int touchLastPos = ptrIndicator.getLastPosY();
        if (curTouchPos < loadingYPos && touchLastPos >= loadingYPos) {
            if (isUnderTouch && status == 2) {
                hintText.setText("下拉刷新");
            }
        } else if (curTouchPos >= loadingYPos && touchLastPos < loadingYPos) {
            if (isUnderTouch && status == 2) {
                hintText.setText("松开刷新");
            }
        }
    }
}
