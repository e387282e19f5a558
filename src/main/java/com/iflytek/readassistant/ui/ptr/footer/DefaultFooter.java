/*
 * List footer that shows one of three inflated areas at a time: idle, loading or no-more. Each
 * show method makes its own area visible and the other two invisible, sets that area's text, and
 * either starts or clears the spinner animation on the loading image. A tap on the idle area goes
 * through FooterClickListener to the list given to setListView. That click reads the listView
 * field when it happens, so setListView must come before the first tap.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.loadmore.LoadMoreFooter;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 默认的LoadMoreFooter实现
 *
 */
public final class DefaultFooter extends FrameLayout implements LoadMoreFooter {
    private View loadingArea;
    private View idleArea;
    private View noMoreArea;

    private ImageView loadingImage;
    private TextView loadingText;
    private TextView noMoreText;
    private TextView idleText;

    private Animation loadingAnimation;

    /**
     * Package-private so FooterClickListener can read it; it stays null until setListView is
     * called.
     */
    CommonListView listView;

    public DefaultFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_listview_footer, this);

        loadingArea = findViewById(R.id.loading_area);
        idleArea = findViewById(R.id.idle_area);
        noMoreArea = findViewById(R.id.no_more_area);

        loadingImage = (ImageView) loadingArea.findViewById(R.id.loading_img);
        loadingText = (TextView) loadingArea.findViewById(R.id.loading_text);
        idleText = (TextView) idleArea.findViewById(R.id.idle_text);
        noMoreText = (TextView) noMoreArea.findViewById(R.id.no_more_text);

        // One animation object is built here and reused by every showLoading call. It repeats
        // without end at 800 ms per turn at linear speed, so it stops only when showIdle or
        // showNoMore clears it.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ra_rotate_animation);
        loadingAnimation.setDuration(800);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setAnimationListener(new FooterAnimationListener(this));

        idleArea.setOnClickListener(new FooterClickListener(this));

        // The loading and no-more areas get click listeners that only log, so tapping them never
        // loads more.
        loadingArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("FootClick", "showLoading()");
            }
        });

        noMoreArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("FootClick", "showNoMore()");
            }
        });
    }

    @Override
    public void setListView(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public void showIdle() {
        // INVISIBLE rather than GONE keeps the hidden areas in the measuring pass, so the footer
        // keeps one size across states.
        loadingArea.setVisibility(View.INVISIBLE);
        noMoreArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.VISIBLE);

        idleText.setText("查看更多");
        // Clearing here stops a spinner left running by an earlier showLoading.
        loadingImage.clearAnimation();
    }

    @Override
    public void showLoading() {
        noMoreArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.INVISIBLE);
        loadingArea.setVisibility(View.VISIBLE);

        loadingText.setText("正在加载...");
        loadingImage.startAnimation(loadingAnimation);
    }

    /**
     * Both reset methods fall back to showIdle, so this footer has no separate look for them.
     */
    @Override
    public void resetIdle() {
        showIdle();
    }

    @Override
    public void showNoMore() {
        loadingArea.setVisibility(View.INVISIBLE);
        idleArea.setVisibility(View.INVISIBLE);
        noMoreArea.setVisibility(View.VISIBLE);

        noMoreText.setText("没有更多了");
        loadingImage.clearAnimation();
    }

    @Override
    public void resetIdleAfterRelease() {
        showIdle();
    }
}
