/*
 * Shows the splash screen and then hands off to the home screen. onCreate inflates the layout,
 * marks the shared SplashState as showing, builds a SplashController, places its view full-size in
 * the splash root and starts it. The controller reports back through onSplashFinished, which
 * clears the flag and, unless the activity is already finishing, opens Home and closes itself.
 */
package com.iflytek.readassistant.biz.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.splash.SplashController;
import com.iflytek.readassistant.ui.splash.SplashListener;
import com.iflytek.readassistant.ui.splash.SplashState;
import com.iflytek.ys.core.activity.ActivityInterceptor;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity implements SplashListener{
	private FrameLayout splashContainer;
	private SplashController splashPresenter;

	@Override
	protected final boolean useDefaultStatusBar() {
		// Returns false so the base activity's default status bar is not applied to this screen.
		return false;
	}

	@Override
	public final boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The interceptor is consulted before super.onCreate and before any layout is inflated.
		if(ActivityInterceptor.getInstance().shouldIntercept(this)) {
			ActivityInterceptor.getInstance().intercept(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_splash);
		splashContainer = (FrameLayout) findViewById(R.id.splash_root);
		SplashState.getInstance().setSplashShowing(true);
		Logger.d("SplashActivity", "showSplashView()");

		splashPresenter = new SplashController(this);
		// The listener is attached before start() is called, so a finish reported during or after
		// start reaches onSplashFinished.
		splashPresenter.setListener(this);
		View splashView = splashPresenter.getView();
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		splashContainer.addView(splashView, layoutParams);
		splashPresenter.start();
	}

	@Override
	public final void onSplashFinished() {
		SplashState.getInstance().setSplashShowing(false);
		// A closing activity does not open Home; only the SplashState flag is cleared.
		if(!isFinishing()) {
			Intent intent = new Intent(this, Home.class);
			startActivity(intent);

			// Zero for both animation resources turns off the transition between splash and Home.
			overridePendingTransition(0, 0);

			finish();
		}
	}

}
