/*
 * Base for the home pages. In onCreate it registers on the event bus types from getBusinessIds,
 * DEFAULT unless overridden, and onDestroy unregisters the same array; a null array skips both. It
 * gives LazyFragment a shared placeholder layout and offers a typed findView.
 */
package com.iflytek.readassistant.ui.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.util.toast.ToastUtils;

public abstract class ContentFragment extends com.iflytek.readassistant.ui.main.base.LazyFragment {

    private int[] businessIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessIds = getBusinessIds();
        if (businessIds != null) {
            EventBusManager.register(this, businessIds);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Shown by LazyFragment until the real content is inflated; it is not attached to
        // container here.
        return inflater.inflate(R.layout.ra_view_base_fragment_placeholder, container, false);
    }

    protected int[] getBusinessIds() {
        return new int[] { EventBusType.DEFAULT };
    }

    /**
     * Unchecked cast to whatever type the caller expects. getView must be non-null, so call it
     * only after the view exists.
     */
    public final <T> T findView(int id) {
        //noinspection unchecked
        return (T) getView().findViewById(id);
    }

    public void showError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * Empty hook for bus events; subclasses override it.
     */
    public void onEventMainThread(Object object) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (businessIds != null) {
            EventBusManager.unregister(this, businessIds);
        }
    }
}
