/* Stand-in for the maker's common library skin listener (com.iflytek.ys.common.skin), not available here. */
package com.iflytek.ys.common.skin.manager;

/** A view that refreshes itself when the skin is applied to it. */
public interface OnSkinChangeListener {
    void onSkinChanged();
}
