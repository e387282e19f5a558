package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;

import java.util.List;

/**
 * <p> 
 *    章节列表变化监听器
 * </p>
 *
 */
public interface ChapterListListener {

    /**
     * 章节列表下载出错
     */
    void onError(NovelItem novelItem, String errorCode, String errorDesc);

    /**
     * 章节列表下载完毕
     */
    void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapterInfos);
}
