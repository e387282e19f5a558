package com.iflytek.readassistant.business.novel.content;

import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A chapter of a book whose content is fetched, and where its text was stored. */
public final class NovelChapterItem {

    private final NovelItem novelItem;
    private final ChapterInfo chapterInfo;
    private String paragraphFilePath;

    public NovelChapterItem(NovelItem novelItem, ChapterInfo chapterInfo) {
        this.novelItem = novelItem;
        this.chapterInfo = chapterInfo;
    }

    public NovelItem getNovelItem() {
        return novelItem;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public void setParagraphFilePath(String paragraphFilePath) {
        this.paragraphFilePath = paragraphFilePath;
    }

    /** @return the stored text of the chapter, null while none was stored */
    public String getContent() {
        if (paragraphFilePath == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(paragraphFilePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
