package com.iflytek.readassistant.business.mutiprocess;

/**
 * Stops the inner service once BackgroundService runs in the foreground under the same
 * notification id; stopping it takes the notification away while BackgroundService stays in
 * the foreground.
 */
final class InnerServiceRunnable implements Runnable {
    final BackgroundInnerService service;

    InnerServiceRunnable(BackgroundInnerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopForeground(true);
        service.stopSelf();
    }
}
