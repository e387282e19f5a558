/*
 * Loads a colour state list from the resource and sets it as a TextView's text colour, so the
 * colour follows the view's states; other views are ignored.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** "stateTextColor": a colour state list as a TextView's text colour. */
public final class StateTextColorAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(res.getColorStateList(resId, null));
        }
    }
}
