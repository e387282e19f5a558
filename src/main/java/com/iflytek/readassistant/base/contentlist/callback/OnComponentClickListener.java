package com.iflytek.readassistant.base.contentlist.callback;

import android.view.View;

/** A click on a part (componentId = the view's id) of a list item showing data. */
public interface OnComponentClickListener<D> {
    void onComponentClicked(View view, int componentId, D data, Object extra);
}
