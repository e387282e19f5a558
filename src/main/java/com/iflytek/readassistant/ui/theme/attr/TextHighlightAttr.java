/*
 * Sets, from the resource, the colour a TextView uses to highlight selected text; views that are
 * not TextViews are left alone.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** "textHighlight": the highlight colour of a TextView. */
public final class TextHighlightAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(res.getColor(resId, null));
        }
    }
}
