package com.iflytek.readassistant.ui.search.result.novel;

/** Display modes of LocalNovelSearchAdapter; NORMAL: a tap reads the book. */
final class DisplayMode {
    static final int NORMAL = 0;

    private DisplayMode() {
    }
}
