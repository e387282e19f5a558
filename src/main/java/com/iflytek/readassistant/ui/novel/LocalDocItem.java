package com.iflytek.readassistant.ui.novel;

/** A book file found on the device; showHint marks one already on the shelf. */
final class LocalDocItem {
    String title;
    String path;
    boolean showHint;
    boolean selected;
}
