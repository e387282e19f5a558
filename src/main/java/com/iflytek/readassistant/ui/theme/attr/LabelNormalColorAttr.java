/*
 * A SimplePagerTitleView takes the colour as its normal colour in any state. A plain TextView
 * takes it only while unselected, so a selected label keeps its colour until the skin is applied
 * again.
 */
package com.iflytek.readassistant.ui.theme.attr;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** "labelNormalColor": text colour of a label (tab title) while not selected. */
public final class LabelNormalColorAttr extends SkinAttribute {
    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof SimplePagerTitleView) {
            ((SimplePagerTitleView) view).setNormalColor(res.getColor(resId, null));
        } else if (view instanceof TextView && !view.isSelected()) {
            ((TextView) view).setTextColor(res.getColor(resId, null));
        }
    }
}
