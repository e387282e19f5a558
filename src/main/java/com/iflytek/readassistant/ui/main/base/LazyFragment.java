package com.iflytek.readassistant.ui.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment which inflates its content after ViewPager triggers {@link #setUserVisibleHint(boolean)} method.
 */

public abstract class LazyFragment extends android.support.v4.app.Fragment {

    /**
     * Turned off by disableLazyLoad(), which must run before onCreateView to take effect.
     */
    private boolean lazyLoad = true;
    private FrameLayout contentContainer;
    private View contentView;
    /**
     * Last hint seen. onCreateView reads it to decide between a placeholder and real content.
     */
    private boolean userVisible;
    /**
     * Set once, so the content is never inflated a second time.
     */
    private boolean contentInflated;

    /**
     * Creates the placeholder view that is added to the container while the fragment is invisible.
     * It is removed once the real content has been inflated.
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * Only for subclass to init content view by itself, not for direct calling
     * @see #getContentLayoutId()
     */
    public abstract void onContentInflated(View contentView);


    /**
     * To provide a layout id for fragment content
     */
    public abstract int getContentLayoutId();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. In that case onCreateView sees userVisible
        // and inflates directly instead.
        if (lazyLoad && isVisibleToUser && getView() != null && !contentInflated) {
            if (getContentLayoutId() != 0) {
                //noinspection ConstantConditions
                onContentInflated(LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentContainer));
            } else {
                onContainerReady(contentContainer);
            }
            contentInflated = true;
            if (contentContainer != null && contentView != null) {
                // The placeholder is removed only after the real content has been added, so the
                // page is never blank.
                contentContainer.removeView(contentView);
            }
        }
        // Stored last, so a later onCreateView builds real content at once for a page that is
        // already visible.
        userVisible = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Without lazy loading, content is always built here. setUserVisibleHint then skips
        // because contentInflated is true.
        if (!lazyLoad) {
            view = inflateContent(container);
        } else {
            if (!userVisible) {
                contentContainer = new FrameLayout(getContext());
                contentView = createContentView(inflater, container);
                if (contentView != null) {
                    contentContainer.addView(contentView);
                }
                view = contentContainer;
            } else {
                view = inflateContent(container);
            }
        }
        return view;
    }

    /**
     * A layout id of 0 means there is no layout; the subclass fills the container in
     * onContainerReady instead.
     */
    private View inflateContent(@Nullable ViewGroup container) {
        View view = null;
        contentInflated = true;
        if (getContentLayoutId() != 0) {
            // The parent is passed only for layout params. The returned view is the fragment's
            // root.
            view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, false);
            onContentInflated(view);
        } else {
            contentContainer = new FrameLayout(getContext());
            onContainerReady(contentContainer);
            view = contentContainer;
        }
        return view;
    }

    public void onContainerReady(ViewGroup contentContainer) {
    }

    /**
     * To disable lazy load feature.
     */
    public final Fragment disableLazyLoad() {
        this.lazyLoad = false;
        return this;
    }

    public final boolean isContentInflated() {
        return contentInflated;
    }
}
