package com.iflytek.readassistant.business.speech.document;

/**
 * 开始播放可读内容的任务。
 */
final class StartPlaybackTask implements Runnable {
    final DocumentBroadcastControllerImpl controller;

    StartPlaybackTask(DocumentBroadcastControllerImpl dbcTmp) {
        controller = dbcTmp;
    }

    @Override
    public void run() {
        // Playback is attempted first, and listeners are notified after that attempt.
        controller.tryBroadcastCurrentReadable();
        DocumentBroadcastControllerImpl.notifyPlaybackStarted(controller);
    }
}
