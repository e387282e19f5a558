/* Stand-in for the maker's common library skin attribute (com.iflytek.ys.common.skin), not available here. */
package com.iflytek.ys.common.skin.manager.attr;

import android.content.res.Resources;
import android.view.View;

/**
 * A skin attribute: a name and a resource id set on a view. Handlers registered by name with
 * SkinManager.registerAttr, and attributes without a name, override apply.
 */
public class SkinAttribute {
    private final String name;
    private final int resId;

    public SkinAttribute() {
        this(null, 0);
    }

    public SkinAttribute(String name) {
        this(name, 0);
    }

    public SkinAttribute(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    /** Applies resId, taken from res (the current mode's resources), to the view. */
    public void apply(View view, Resources res, int resId) {
    }
}
