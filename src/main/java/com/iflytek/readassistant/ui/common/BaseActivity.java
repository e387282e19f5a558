package com.iflytek.readassistant.ui.common;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.theme.ThemeManager;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * Base of the app's screens. Subclasses switch behaviour through the hooks below.
 */
public abstract class BaseActivity extends FragmentActivity {
    private float swipeStartX = -1;
    private float swipeStartY;
    private Boolean skinDayMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the stack record this and later activities.
        ActivityStack.getInstance();
        super.onCreate(savedInstanceState);
        applyStatusBar();
        int[] types = getEventBusTypes();
        if (types != null && types.length > 0) {
            EventBusManager.registerSafe(this, types);
        }
        initPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSkinEnabled()) {
            SkinManager.getInstance().applySkin(findViewById(android.R.id.content), true);
        }
        skinDayMode = ThemeManager.getInstance().isDayMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mode may have changed while another screen was in front.
        if (skinDayMode != null && skinDayMode != ThemeManager.getInstance().isDayMode()) {
            onSkinChanged();
        }
    }

    @Override
    protected void onDestroy() {
        int[] types = getEventBusTypes();
        if (types != null && types.length > 0) {
            EventBusManager.unregisterSafe(this, types);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        applyExitTransition();
    }

    @Override
    public void onBackPressed() {
        if (isBackKeyEnabled()) {
            super.onBackPressed();
        }
    }

    /** A swipe to the right that starts at the left edge closes the screen (isSwipeBackEnabled). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    if (swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - swipeStartY) < dx) {
                        swipeStartX = -1;
                        finish();
                        return true;
                    }
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void applyStatusBar() {
        Window window = getWindow();
        View decor = window.getDecorView();
        if (isStatusBarHidden()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (!useDefaultStatusBar()) {
            // the page draws under a transparent status bar
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (hasTitleBar() && Build.VERSION.SDK_INT >= 23) {
            // the status bar takes the light title bar's colour, with dark icons
            window.setStatusBarColor(Color.WHITE);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Errors are shown as a toast. */
    public void showError(String message) {
        showToast(message);
    }

    /** Events of the buses given by getEventBusTypes arrive here. */
    public void onEventMainThread(EventBaseParam event) {
    }

    /** Called when the day/night mode changed; re-applies the skin when isSkinEnabled. */
    public void onSkinChanged() {
        skinDayMode = ThemeManager.getInstance().isDayMode();
        if (isSkinEnabled()) {
            SkinManager.getInstance().applySkin(findViewById(android.R.id.content), true);
        }
    }

    /** Buses this screen listens to while it exists; null for none. */
    protected int[] getEventBusTypes() {
        return null;
    }

    protected void initPresenter() {
    }

    /** Transition run when the screen finishes. */
    protected void applyExitTransition() {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /** False: the page draws under a transparent status bar (immersive pages, own status bar). */
    protected boolean useDefaultStatusBar() {
        return true;
    }

    /** True: the page has the light title bar, which the status bar matches. */
    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean isStatusBarHidden() {
        return false;
    }

    protected boolean isBackKeyEnabled() {
        return true;
    }

    /** True: the content view follows the day/night skin. */
    protected boolean isSkinEnabled() {
        return false;
    }
}
