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
        // The content follows the title, so its onBegin posts no second BroadcastBeginEvent.
        controller.tryBroadcastCurrentReadable();
        controller.notifyBegin = false;
    }
}
