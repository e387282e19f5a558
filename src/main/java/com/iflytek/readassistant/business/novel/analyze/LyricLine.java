package com.iflytek.readassistant.business.novel.analyze;

/** One sentence of a text and the offset it starts at. */
public final class LyricLine {

    private final String text;
    private final int start;

    LyricLine(String text, int start) {
        this.text = text;
        this.start = start;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }
}
