package com.iflytek.readassistant.biz.share.presenter;

/** Shares to the target once the storage permission is granted. */
final class ShareContentTask implements Runnable {
    private final ShareAuthCallback callback;

    ShareContentTask(ShareAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.shareContent(callback.shareInfo);
    }
}
