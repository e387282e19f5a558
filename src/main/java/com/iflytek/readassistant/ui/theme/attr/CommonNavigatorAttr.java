/*
 * Re-applies the skin to each direct child of a ViewGroup through SkinManager, then invalidates
 * the view itself so it redraws with the new colours.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/** "commonNavigatorChange": a tab navigator re-skins its titles and indicator. */
public final class CommonNavigatorAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SkinManager.getInstance().applySkin(group.getChildAt(i), true);
            }
        }
        view.invalidate();
    }
}
