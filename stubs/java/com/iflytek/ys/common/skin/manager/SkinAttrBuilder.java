/* Stand-in for the maker's common library skin attribute builder (com.iflytek.ys.common.skin), not available here. */
package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/** Sets skin attributes on one view; apply shows them at once. */
public class SkinAttrBuilder {
    private final View view;

    private SkinAttrBuilder(View view) {
        this.view = view;
    }

    public static SkinAttrBuilder with(View view) {
        return new SkinAttrBuilder(view);
    }

    public SkinAttrBuilder addAttr(String name, int resId) {
        return addAttr(new SkinAttribute(name, resId));
    }

    public SkinAttrBuilder addAttr(SkinAttribute attr) {
        SkinManager.getInstance().addAttr(view, attr);
        return this;
    }

    public SkinAttrBuilder addAttrs(SkinAttribute... attrs) {
        for (SkinAttribute attr : attrs) {
            addAttr(attr);
        }
        return this;
    }

    public void apply(boolean recursive) {
        SkinManager.getInstance().applySkin(view, recursive);
    }
}
