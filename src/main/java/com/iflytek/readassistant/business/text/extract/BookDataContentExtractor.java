/*
 * Serves the title, description, chapter list and chapter text of a book already held as a
 * NovelItem. Chapter lists come from an in-memory cache first and fall back to a stored
 * chapter-list file; chapter text is read through ContentUtils.
 */
package com.iflytek.readassistant.business.text.extract;

import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.novel.ChapterListCache;
import com.iflytek.readassistant.business.novel.NovelChapterListManager;
import com.iflytek.readassistant.business.text.source.ContentExtractor;
import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;

import java.util.List;

/**
 * 为已有书籍数据提供文本内容提取接口
 */
public final class BookDataContentExtractor implements ContentExtractor {
    // 书籍相关信息
    private NovelItem novelItem;

    public BookDataContentExtractor(NovelItem book) {
        //若传入novelItem为空，则新建一个空对象，避免空指针异常
        this.novelItem = book == null? new NovelItem() : book;
    }

    @Override
    public final String getTitle() {
        return novelItem.getTitle();
    }

    @Override
    public final List<ChapterInfo> extractChapters() {
        // The cache is keyed by novel id. Only on a miss (null) is the chapter-list file for the
        // book's current source site checked.
        List<ChapterInfo> chapterInfoList = ChapterListCache.getChapterList(novelItem.getNovelId());
        if (chapterInfoList == null) {
            NovelCurrentChapter currentChapter = novelItem.getCurrentSourceSite();
            if (ContentUtils.chapterListFileExists(novelItem, currentChapter)) {
                chapterInfoList = NovelChapterListManager.loadChapterList(novelItem);
            }
        }
        // Null when neither the cache nor an existing list file gives a list.
        return chapterInfoList;
    }

    @Override
    public final String getDescription() {
        return novelItem.getDesc();
    }

    @Override
    public final String readContent(ChapterInfo chapterInfo) {
        String chapterContent = null;
        // Content is looked up against a default chapter item from NovelDataUtils, not the current
        // source site that extractChapters uses.
        NovelCurrentChapter currentChapter = NovelDataUtils.createDefaultItem();
        if (ContentUtils.hasChapterContent(novelItem, currentChapter, chapterInfo)) {
            chapterContent = ContentUtils.readChapterContent(novelItem, currentChapter, chapterInfo);
        }
        // Null when ContentUtils reports no stored content for this chapter.
        return chapterContent;
    }

}
