/*
 * Kind of play list stored in PlayListEntry; NORMAL is its only value.
 */
package com.iflytek.readassistant.ui.browser;

public enum PlayListType {
    NORMAL
}
