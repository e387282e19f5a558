/*
 * Tracks open activities, a lifecycle state per activity class, and foreground/background, by
 * registering itself for every activity's lifecycle callbacks when the singleton is first built.
 * Lifecycle callbacks reorder the activity list so the resumed activity is last, which makes it
 * the top. A count of started activities drives foreground changes: the transition to one or to
 * zero notifies the registered listeners first, then posts an AppState on the APP_STATE bus.
 */
package com.iflytek.readassistant.base.app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.activity.lifecycle.ActivityState;
import com.iflytek.readassistant.base.app.lifecycle.AppStateListener;
import com.iflytek.readassistant.base.app.state.AppState;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open activities, the lifecycle state of each activity class, and whether the app is
 * in the foreground. Records from the moment getInstance is first called (BaseActivity calls it
 * before its own onCreate).
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityStack instance;
    /**
     * Ordered bottom to top, and the last element is the top; access is guarded by this object's
     * lock.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Keyed by class name, so two live instances of one class share one entry and the latest
     * callback of either wins.
     */
    private final Map<String, ActivityState> states = new HashMap<String, ActivityState>();
    /**
     * Copy-on-write, so notifyAppState can iterate while listeners are added from other threads.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<AppStateListener>();
    /**
     * Activities currently between onStart and onStop; greater than zero means foreground.
     */
    private int startedCount;

    private ActivityStack() {
        ((Application) ReadAssistantApp.getAppContext()).registerActivityLifecycleCallbacks(this);
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    public synchronized ActivityState getState(String activityClassName) {
        return states.get(activityClassName);
    }

    public void addAppStateListener(AppStateListener listener) {
        // Adding the same listener twice is ignored, so each listener is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private synchronized void setState(Activity activity, ActivityState state) {
        states.put(activity.getClass().getName(), state);
    }

    private void notifyAppState(boolean foreground) {
        for (AppStateListener listener : listeners) {
            listener.onAppStateChange(foreground);
        }
        // Listeners hear the change before bus subscribers do.
        EventBusManager.getBus(EventBusType.APP_STATE).post(foreground ? AppState.foreground : AppState.background);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            // not on top before it resumes: the top is the visible, active screen
            activities.add(0, activity);
        }
        setState(activity, ActivityState.onCreate);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setState(activity, ActivityState.onStart);
        // Only the transition from 0 to 1 counts. For example, A stopping after B has started goes
        // 1→2→1, which notifies nothing.
        if (++startedCount == 1) {
            notifyAppState(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setState(activity, ActivityState.onResume);
        synchronized (this) {
            // the resumed activity is the top one
            if (activities.remove(activity)) {
                activities.add(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        setState(activity, ActivityState.onPause);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        setState(activity, ActivityState.onStop);
        // The greater-than-zero check keeps the count from going negative when an activity started
        // before registration stops, which would otherwise also fire a false background change.
        if (startedCount > 0 && --startedCount == 0) {
            notifyAppState(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        setState(activity, ActivityState.onDestroy);
        synchronized (this) {
            activities.remove(activity);
        }
    }
}
