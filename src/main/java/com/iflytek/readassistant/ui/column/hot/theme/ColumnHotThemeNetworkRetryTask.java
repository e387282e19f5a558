/*
 * Refreshes the presenter's list after a pull-up found no network. It does nothing once release
 * has cleared the list presenter.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

final class ColumnHotThemeNetworkRetryTask implements Runnable {
    final ColumnHotThemeLoadMoreCallback callback;

    ColumnHotThemeNetworkRetryTask(ColumnHotThemeLoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.listPresenter != null) {
            this.callback.presenter.listPresenter.refresh();
        }
    }
}
