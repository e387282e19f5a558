package com.iflytek.readassistant.business.novel.analyze;

/** The start offset of the sentence a text position falls in. */
public final class LyricPosition {

    private final int offset;

    LyricPosition(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
