/* Stand-in for the maker's common library pager adapter (com.iflytek.ys.common.adapter), not available here. */
package com.iflytek.ys.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A PagerAdapter building each page's view by view type and binding it to its position. */
public abstract class BaseViewPagerAdapter<V extends View> extends PagerAdapter {
    protected abstract int getItemCount();

    protected abstract Object getItem(int position);

    protected abstract int getItemViewType(int position);

    protected abstract V createView(int viewType);

    protected abstract void bindView(V view, int position, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        V view = createView(viewType);
        bindView(view, position, viewType);
        container.addView(view);
        // The page's key is its data item; subclasses match views to it in isViewFromObject.
        return getItem(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (isViewFromObject(container.getChildAt(i), object)) {
                container.removeViewAt(i);
            }
        }
    }
}
