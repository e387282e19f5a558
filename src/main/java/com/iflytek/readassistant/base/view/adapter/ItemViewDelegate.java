package com.iflytek.readassistant.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Creates and binds the views of one row type of a BaseListAdapter. */
public interface ItemViewDelegate {
    View createView(Context context, ViewGroup parent);

    void bindView(View view, Object data);
}
