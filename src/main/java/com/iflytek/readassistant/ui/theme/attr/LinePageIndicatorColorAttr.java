/*
 * Sets the single line colour of a LinePagerIndicator from the resource; any other view is left
 * unchanged, so the attribute affects only that indicator type.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/** "linePageIndicatorColor": the line colour of a tab indicator. */
public final class LinePageIndicatorColorAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof LinePagerIndicator) {
            ((LinePagerIndicator) view).setColors(res.getColor(resId, null));
        }
    }
}
