/*
 * Sets the drawable only on an ImageView that is not selected when the skin is applied. A selected
 * view keeps its icon, and a later selection change does not reapply it.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** "unselectedIcon": the icon an ImageView shows while not selected. */
public final class UnselectedIconAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof ImageView && !view.isSelected()) {
            ((ImageView) view).setImageDrawable(res.getDrawable(resId, null));
        }
    }
}
