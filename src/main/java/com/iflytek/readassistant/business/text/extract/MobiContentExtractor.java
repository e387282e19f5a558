/*
 * Loads a MOBI book by converting it once to an EPUB in the book cache directory with MobiLib.
 * Every ContentExtractor call is then passed to an EpubContentExtractor over that file. Conversion
 * happens in the constructor and is skipped when an EPUB with the derived name already exists, so
 * later instances reuse the earlier output.
 */
package com.iflytek.readassistant.business.text.extract;

import com.iflytek.mobilib.MobiLib;
import com.iflytek.readassistant.business.novel.analyze.exception.BookLoadException;
import com.iflytek.readassistant.business.text.source.ContentExtractor;
import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.List;

/**
 * 使用Mobi解析库，对Mobi进行解析
 * 首先将mobi转换为epub，对epub进行解析
 */
public final class MobiContentExtractor implements ContentExtractor {
    private static final String TAG = "MobiContentExtractor";

    // mobi书籍文件路径
    private String mobiPath;

    // 转化后的epub书籍文件路径
    private String epubPath;
    /**
     * Set whenever the constructor returns normally, because each failure path throws first. The
     * null checks in the accessors are never hit after a normal construction.
     */
    private EpubContentExtractor epubExtractor;

    public MobiContentExtractor(String mobiPath) {
        File mobiFile = new File(mobiPath);
        if (!mobiFile.exists()) {
            // A missing source file is reported as BookLoadException here, not as the
            // IllegalArgumentException the EPUB extractor uses.
            throw new BookLoadException("MOBI", mobiFile.getName(), "文件不存在");
        }
        this.mobiPath = mobiPath;
        // Every lowercase "mobi" in the file name is replaced. For example, "mobi_tale.mobi"
        // becomes "epub_tale.epub", while "Tale.MOBI" keeps its name.
        this.epubPath =  ContentUtils.getBookCacheDir() + mobiFile.getName().replace("mobi", "epub");
        Logger.debug(TAG, "mMobiFilePath === " + mobiPath);
        Logger.debug(TAG, "mEpubFilePath === " + epubPath);

        File epubFile = new File(epubPath);
        //若目标位置不存在epub文件，则需要先转换
        if (!epubFile.exists()) {
            long startConvertTime = System.currentTimeMillis();
            int ret = MobiLib.convertToEpub(mobiPath, epubFile.getPath());
            // Any non-zero return code counts as a failed conversion.
            if (ret != 0) {
                throw new BookLoadException("MOBI", mobiFile.getName(), "文件解析异常");
            }
            Logger.debug(TAG, "convertToEpub()| wasteTime= " +
                    (System.currentTimeMillis() - startConvertTime));
        }
        // Throws IllegalArgumentException if the expected EPUB is still absent, for example when
        // conversion returned 0 without writing the file.
        epubExtractor = new EpubContentExtractor(epubPath);
    }

    @Override
    public final String getTitle() {
        return epubExtractor != null ? epubExtractor.getTitle() : null;
    }

    @Override
    public final List<ChapterInfo> extractChapters() {
        return epubExtractor != null ? epubExtractor.extractChapters() : null;
    }

    @Override
    public final String getDescription() {
        return epubExtractor != null ? epubExtractor.getDescription() : null;
    }

    @Override
    public final String readContent(ChapterInfo chapterInfo) {
        return epubExtractor != null ? epubExtractor.readContent(chapterInfo) : null;
    }
}
