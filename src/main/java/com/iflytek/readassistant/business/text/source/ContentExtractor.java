package com.iflytek.readassistant.business.text.source;

import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;

import java.util.List;

/**
 * 文档内容解析器
 */
public interface ContentExtractor {

	/**
	 * 获取文档名
	 */
    String getTitle();

	/**
	 * 获取文档描述
	 */
    String getDescription();

	/**
	 * 解析出所有章节，范围为*文档*
	 */
    List<ChapterInfo> extractChapters();

	/**
	 * 读取内容，范围为*章节*
	 * @return 章节内容
	 */
    String readContent(ChapterInfo info);
}
