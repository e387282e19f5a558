package com.iflytek.readassistant.ui.column.hot.theme;

/** What the hot theme presenter shows on its page: the list, an error, the offline state. */
interface ColumnHotThemeCallback {
    void showList();

    void showError(boolean hasRetry, String errorDesc);

    void showNetworkError();
}
