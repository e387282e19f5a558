/*
 * Protobuf-nano message for a novel, nesting its latest chapter, its book source and its cover
 * image.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class NovelItem extends NanoMessage {
    public String novelId, title, author, summary, translator, shortSummary, compressMode, encryptPolicy;
    public ChapterItem latestChapter;
    public boolean finished;
    public long words;
    public int chapterNum;
    public BookSourceItem bookSource;
    public ImageItem image;

    public NovelItem() {
        // List order sets the field numbers: latestChapter is 5, bookSource 11, image 12 and
        // encryptPolicy 14.
        super("novelId", "title", "author", "summary", "latestChapter", "finished", "words", "translator", "shortSummary", "chapterNum", "bookSource", "image", "compressMode", "encryptPolicy");
    }
}
