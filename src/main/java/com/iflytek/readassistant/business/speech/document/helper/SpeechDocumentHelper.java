/*
 * Creates the article, document and novel-chapter prepare helpers and drops the references, so any
 * lasting effect comes from their constructors. Calling init twice creates a second set of
 * helpers.
 */
package com.iflytek.readassistant.business.speech.document.helper;

import com.iflytek.readassistant.business.speech.prepare.ArticleContentPrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.DocumentContentPrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.NovelChapterContentPrepareHelper;

/**
 * 播报文档的辅助初始化：启动文章、文档和小说章节的内容准备
 */
public final class SpeechDocumentHelper {
    private SpeechDocumentHelper() {
    }

    public static void init() {
        new ArticleContentPrepareHelper();
        new DocumentContentPrepareHelper();
        new NovelChapterContentPrepareHelper();
    }
}
