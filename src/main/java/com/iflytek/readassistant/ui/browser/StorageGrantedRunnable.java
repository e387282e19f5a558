package com.iflytek.readassistant.ui.browser;

/** Storage access granted: loads and saves the picture asked for. */
final class StorageGrantedRunnable implements Runnable {
    final StoragePermissionCallback callback;

    StorageGrantedRunnable(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new SavePicTask(callback.owner, callback.value).run();
    }
}
