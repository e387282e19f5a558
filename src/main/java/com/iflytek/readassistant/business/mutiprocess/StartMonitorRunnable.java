package com.iflytek.readassistant.business.mutiprocess;

/** Starts the system state monitor of the background service (posted 5 s after its start). */
final class StartMonitorRunnable implements Runnable {
    final BackgroundService service;

    StartMonitorRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BackgroundService.registerMonitor(service);
    }
}
