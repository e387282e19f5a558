/* Stand-in for the maker's common library list item long click listener (com.iflytek.ys.common.listener), not available here. */
package com.iflytek.ys.common.listener;

/** A long press on a list item (with the id of the item view); returns true if it was handled. */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(T data, int viewId);
}
