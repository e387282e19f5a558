package com.iflytek.readassistant.base.contentlist.view;

import android.view.View;

/** What an adapter may ask of the list showing it: the visible rows. */
public interface ContentListEvent {
    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    View getChildAt(int index);
}
