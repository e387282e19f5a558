/*
 * Runnable that, when run, plays the notice sound through the NoticeSoundManager singleton.
 */
package com.iflytek.readassistant.business.speech.document;

final class StopNoticeTask implements Runnable {
    final DocumentBroadcastControllerImpl controller;

    StopNoticeTask(DocumentBroadcastControllerImpl documentBroadcastControllerImpl){
        controller = documentBroadcastControllerImpl;
    }

    public void run() {
        NoticeSoundManager.getInstance().play();
    }
}
