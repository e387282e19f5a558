package com.iflytek.readassistant.ui.skin.attr;

import android.content.res.Resources;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

/** Sets a banner's page indicator drawables (normal, then selected) when the skin is applied. */
public final class IndicatorDrawableAttr extends SkinAttribute {
    private final int[] resIds;

    public IndicatorDrawableAttr(int[] resIds) {
        this.resIds = resIds;
    }

    @Override
    public void apply(View view, Resources res, int resId) {
        if (view instanceof ConvenientBanner) {
            ((ConvenientBanner<?>) view).setPageIndicator(resIds);
        }
    }
}
