/* Stand-in for the maker's common library text scaling (com.iflytek.ys.common.textscale), not available here. */
package com.iflytek.ys.common.textscale;

import com.iflytek.ys.common.support.style.ViewStyleManager;

/** Holds the text scale; a new scale is applied to every styled view. */
public class TextScaler {
    private volatile float scale = 1.0f;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale, TextScaleCallback callback) {
        this.scale = scale;
        ViewStyleManager.getInstance().refresh();
        if (callback != null) {
            callback.onScaleChanged(scale);
        }
    }
}
