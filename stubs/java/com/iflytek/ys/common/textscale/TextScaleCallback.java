/* Stand-in for the maker's common library text scaling (com.iflytek.ys.common.textscale), not available here. */
package com.iflytek.ys.common.textscale;

public interface TextScaleCallback {
    void onScaleChanged(float scale);

    void onCancel();
}
