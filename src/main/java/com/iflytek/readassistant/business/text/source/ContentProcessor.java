/*
 * Contract for building a NovelItem request from text and a speaker, and for loading a
 * DocumentItem from metadata and an article source or merging both into an existing DocumentItem.
 */
package com.iflytek.readassistant.business.text.source;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;

public interface ContentProcessor {

    /**
     * 创建新的请求
     */
    NovelItem createRequest(String content, String speakerId, SpeakerInfo speaker);

    /**
     * 获取数据
     */
    DocumentItem loadData(MetaData metaData, ArticleSource article, boolean flag);

    /**
     * 与新的数据合并
     */
    DocumentItem mergeData(DocumentItem old, MetaData metaData, ArticleSource article);
}
