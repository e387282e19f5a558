/*
 * A compact playback bar that mirrors DocumentBroadcastControllerImpl. refresh() reads the current
 * readable's name and play state from the controller, and the bar updates on document events only
 * while it is attached to a window. A click either toggles play and pause or opens
 * BroadcastActivity. refresh() and resetPosition() are package-visible, and the bar passes itself
 * to the two animation listener classes it creates.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;

/**
 * 迷你播报条：显示当前播报的标题和播放/暂停键；点击标题进入播报界面。没有播报内容或被设为不显示时隐藏，
 * 出现时从底部滑入，切换文章时滑出后以新标题淡入。
 */
public class BroadcastBar extends FrameLayout implements View.OnClickListener {
    final TextView contentView;
    final ImageView extraView;
    // 为 false 时（如软键盘弹出）不显示
    private boolean barVisible = true;

    public BroadcastBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(context);
        contentView.setSingleLine(true);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        // The title spans the full width and the play button is laid over its end.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        extraView = new ImageView(context);
        extraView.setImageResource(R.drawable.ra_btn_bg_broadcast_bar_play);
        addView(extraView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        contentView.setOnClickListener(this);
        extraView.setOnClickListener(this);
        // Sets visibility, title and button state from the controller right away.
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits event updates to an attached bar;
        // the refresh catches up on changes made while detached.
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterSafe(this, EventBusType.DOCUMENT);
    }

    @Override
    public void onClick(View v) {
        // The button toggles playback; any other click, which means the title, opens the full
        // broadcast screen.
        if (v == extraView) {
            DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
        } else {
            // NEW_TASK lets the start work from a context that is not an activity.
            getContext().startActivity(new Intent(getContext(), BroadcastActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Three cases: a hidden bar refreshes and, if it has become visible, slides up into place; a
     * change of readable hides the contents and slides the bar left, with the rest left to
     * BroadcastBarAnimListener; any other event just refreshes.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (getVisibility() != VISIBLE) {
            refresh();
            if (getVisibility() == VISIBLE) {
                // The bar starts one bar height below its place and animates to 0 over 300 ms.
                setTranslationY(getHeight());
                animate().translationY(0).setDuration(300L).setListener(new BroadcastBarResetListener(this));
            }
        } else if (event instanceof ReadableChangedEvent) {
            contentView.setAlpha(0);
            extraView.setAlpha(0);
            animate().translationX(-getWidth()).setDuration(300L).setListener(new BroadcastBarAnimListener(this));
        } else {
            refresh();
        }
    }

    public void setBarVisible(boolean visible) {
        barVisible = visible;
        refresh();
    }

    /** 动画结束或取消后回到原位 */
    final void resetPosition() {
        setTranslationX(0);
        setTranslationY(0);
    }

    final void refresh() {
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        String title = controller.getCurrentReadableName();
        // The bar shows only when a name exists and setBarVisible(false) is not in effect; either
        // one alone hides it.
        setVisibility(title == null || !barVisible ? GONE : VISIBLE);
        contentView.setText(title);
        // extraView is selected while the controller reports playing.
        extraView.setSelected(controller.isPlaying());
    }
}
