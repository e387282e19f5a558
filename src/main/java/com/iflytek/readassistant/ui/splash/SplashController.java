/*
 * Builds the splash view once, on the first getView() call. After start() it waits SHOW_TIME on
 * the main thread, then calls the listener's onSplashFinished(). The listener is read only when
 * the delay ends, so it can be set or cleared before then, and with none set nothing happens.
 */
package com.iflytek.readassistant.ui.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.bookreader.R;

/** Shows the logo for a moment, then tells the listener that the splash is over. */
public final class SplashController implements Runnable {
    private static final long SHOW_TIME = 1000L;

    private final Context context;
    /**
     * Uses the main looper, so run() executes on the UI thread whatever thread called start().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashListener listener;
    private View view;

    public SplashController(Context context) {
        this.context = context;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public View getView() {
        if (view == null) {
            FrameLayout layout = new FrameLayout(context);
            layout.setBackgroundResource(R.drawable.ra_imageview_bg_splash);
            ImageView logo = new ImageView(context);
            logo.setImageResource(R.drawable.ra_ic_splash_logo);
            layout.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = layout;
        }
        return view;
    }

    public void start() {
        // Each call posts another delayed run, so calling start() twice reports the end twice.
        handler.postDelayed(this, SHOW_TIME);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSplashFinished();
        }
    }
}
