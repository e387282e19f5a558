/*
 * Refreshes the presenter's list after a pull-up found no more pages. The null check covers a task
 * that runs after release.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

final class ColumnHotThemePullUpTask implements Runnable {
    final ColumnHotThemeLoadMoreCallback callback;

    ColumnHotThemePullUpTask(ColumnHotThemeLoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.listPresenter != null) {
            this.callback.presenter.listPresenter.refresh();
        }
    }
}
