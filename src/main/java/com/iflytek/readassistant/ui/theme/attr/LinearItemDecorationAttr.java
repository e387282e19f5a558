/*
 * Replaces the divider of a RecyclerView with a new vertical DividerItemDecoration drawn with the
 * skin's drawable; other kinds of decoration stay in place.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** "linearItemDecoration": the divider drawable between the rows of a vertical RecyclerView. */
public final class LinearItemDecorationAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        // Counting down keeps indices valid while removing, and removing every old divider stops
        // repeated skin changes from stacking them.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(res.getDrawable(resId, null));
        recyclerView.addItemDecoration(divider);
    }
}
