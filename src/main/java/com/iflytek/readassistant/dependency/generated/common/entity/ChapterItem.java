/*
 * Protobuf-nano message for a book chapter, where words and sort are 64-bit fields 4 and 5.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ChapterItem extends NanoMessage {
    public String chapterId, name, contentUrl;
    public long words, sort;

    public ChapterItem() {
        super("chapterId", "name", "contentUrl", "words", "sort");
    }
}
