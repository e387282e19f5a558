/* Stand-in for the maker's common library list item click listener (com.iflytek.ys.common.adapter), not available here. */
package com.iflytek.ys.common.adapter;

import android.view.View;

/** A click on a view of a list item; viewId is the id the listener was registered for. */
public interface ItemViewClickListener<T> {
    void onItemClick(View view, T data, int viewId);
}
