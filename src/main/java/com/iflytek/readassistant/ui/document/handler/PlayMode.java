package com.iflytek.readassistant.ui.document.handler;

/**
 * What DocumentHandler does after saving a document: play it and open the player, play it in
 * the background, or only save it.
 */
public enum PlayMode {
    playForeground,
    playBackground,
    noPlay
}
