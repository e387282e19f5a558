/*
 * Gives FileDocAdapter.refreshVisibleItems access to the fragment grid's RecyclerView children and
 * treats every attached child as visible. The first position is fixed at 0 and the last is the
 * child count minus one, so positions map directly onto getChildAt indexes. With no children the
 * last position is -1 and the refresh loop does not run.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;

final class ChildViewProvider implements ContentListEvent {

    final FileDocFragment fragment;

    ChildViewProvider(FileDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View getChildAt(int index) {
        return fragment.gridView.getRecyclerView().getChildAt(index);
    }

    @Override
    public final int getFirstVisiblePosition() {
        return 0;
    }

    @Override
    public final int getLastVisiblePosition() {
        return fragment.gridView.getRecyclerView().getChildCount() - 1;
    }
}
