package com.iflytek.readassistant.ui.search;

/** Events of a ContentSearchBoxView. */
public interface SearchBoxListener {
    /** The keyboard's search key was pressed. */
    void onSearchClick();

    /** The input gained (true) or lost focus. */
    void onInputStateChanged(boolean isShow);
}
