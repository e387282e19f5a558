/*
 * Runnable that, when run, makes the controller jump to its current jumpIndex.
 */
package com.iflytek.readassistant.business.speech.document;

/**
 * 跳转到指定位置播报的任务。
 */
final class DelayedPlayTask implements Runnable {
    final DocumentBroadcastControllerImpl controller;

    DelayedPlayTask(DocumentBroadcastControllerImpl documentBroadcastControllerImpl) {
        controller = documentBroadcastControllerImpl;
    }

    @Override
    public void run() {
        // jumpIndex is read when the task runs, not when it was built, so the latest value set on
        // the controller wins.
        controller.jumpTo(controller.jumpIndex);
    }
}
