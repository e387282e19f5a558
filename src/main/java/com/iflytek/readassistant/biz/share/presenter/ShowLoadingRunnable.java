package com.iflytek.readassistant.biz.share.presenter;

/**
 * Posted to the UI thread so that showLoading touches the views from the thread that owns them.
 */
final class ShowLoadingRunnable implements Runnable {
    final StorageCheckRunnable parent;

    ShowLoadingRunnable(StorageCheckRunnable paramStorageCheckRunnable) {
        parent = paramStorageCheckRunnable;
    }

    @Override
    public final void run() {
        parent.callback.presenter.showLoading();
    }
}
