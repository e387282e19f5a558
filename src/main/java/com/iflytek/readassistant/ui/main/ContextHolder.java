/*
 * Holds weak references to the home screen's activity, context, root view and application context,
 * so collaborators such as HomeController can reach them without keeping them alive. Each setter
 * ignores null, so a stored value changes only when a new non-null one arrives. clear() empties
 * all four references at once, and after that every getter returns null.
 */
package com.iflytek.readassistant.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ContextHolder {

    private WeakReference<Activity> activity;
    private WeakReference<Context> context;
    private WeakReference<ViewGroup> rootView;
    private WeakReference<Context> appContext;

    public final Context getAppContext() {
        return appContext == null ? null
                : appContext.get();
    }

    public final void setAppContext(Context context) {
        if (context != null) {
            appContext =
                    new WeakReference<>(context);
        }
    }

    public final Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public final Context getContext() {
        return context == null ? null : context.get();
    }

    /**
     * Passing an Activity also updates the activity reference; any other context leaves the
     * previous activity reference in place.
     */
    public final void setContext(Context context) {
        if (context != null) {
            this.context = new WeakReference<>(context);

            if (context instanceof Activity) {
                activity = new WeakReference<>(
                        (Activity) context);
            }
        }
    }

    public final ViewGroup getRootView() {
        return rootView == null ? null
                : rootView.get();
    }

    public final void setRootView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            rootView =
                    new WeakReference<>(viewGroup);
        }
    }

    /**
     * Clears the referents but keeps the WeakReference objects, so the getters' null checks still
     * pass and they return null.
     */
    public final void clear() {
        if (activity != null) {
            activity.clear();
        }

        if (context != null) {
            context.clear();
        }

        if (rootView != null) {
            rootView.clear();
        }

        if (appContext != null) {
            appContext.clear();
        }
    }
}
