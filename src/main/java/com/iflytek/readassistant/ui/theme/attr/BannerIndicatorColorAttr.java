/*
 * A skin attribute that tints, with one colour from the resource, each ImageView directly inside a
 * ViewGroup. Deeper views and other children keep their look, and views that are not groups are
 * ignored.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** "bannerIndicatorColor": tints the dots of a banner's page indicator. */
public final class BannerIndicatorColorAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int color = res.getColor(resId, null);
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ImageView) {
                    ((ImageView) child).setColorFilter(color);
                }
            }
        }
    }
}
