/*
 * Represents one chapter of a novel document as a Readable, with text drawn from a
 * ChapterAnalyzer. The analyzer and the chapter must both be set before content, subtitle or
 * progress is requested. Progress is stored document-wide as a single ReadProgressInfo holding a
 * chapter index and the position within that chapter. Each chapter's percent comes from comparing
 * its position in the analyzer's list with that stored index. Writing progress replaces the record
 * and saves the document through NovelListController.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.novel.util.ContentUtils;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.base.model.novel.ReadProgressInfo;

/**
 * 文档中某一篇文章对应的可朗读对象
 */
public final class OnlineReadable extends Readable {

	private NovelItem document;
	private ChapterInfo article;
	private ChapterAnalyzer provider;

	public OnlineReadable(NovelItem document) {
		this.document = document;
	}

	/**
	 * 设置文章数据
	 */
	public void setArticle(ChapterInfo article) {
		this.article = article;
	}

	/**
	 * 设置具体的文章提供者
	 */
	public void setProvider(ChapterAnalyzer provider) {
		this.provider = provider;
	}

	/**
	 * 获取文档对象
	 */
	public NovelItem getDocument() {
		return document;
	}

	/**
	 * 获取文章对象
	 */
	public ChapterInfo getArticle() {
		return article;
	}

	@Override
	public double getReadPercent() {
		double readPercent = 0.0;
		ReadProgressInfo progressInfo = document.getBroadcastProgressInfo();
		if (progressInfo != null) {
			int currentReadPosition = progressInfo.getChapterIndex();
			// The chapter's position is found by indexOf in the analyzer's list, so it depends on
			// ChapterInfo equality and on the list order matching the order used when progress was
			// saved.
			int articleIndex = provider.getChapters().indexOf(article);

			// Example: a stored chapter 2 at read index 5 of 20 gives 0.25 for chapter 2, 1 for
			// chapter 1 and 0 for chapter 3.
			if (articleIndex == currentReadPosition) {
				// 当前文章正好是上次播放进度所在的文章
				readPercent = 1.0 * progressInfo.getReadIndex()
						/ progressInfo.getTotalCount();
			} else if (articleIndex < currentReadPosition) {
				// 上次已声音播放完
				readPercent = 1;
			}
		}
		return readPercent;
	}
	
	@Override
	public String getTitle() {
		return document.getTitle();
	}

	@Override
	public String getSubtitle() {
		return article.getTitle();
	}

	@Override
	public String getContent() {
		return provider.getChapterText(article);
	}

	/**
	 * 记录当前文章的阅读进度
	 */
	@Override
	public void updateReadPercent(int currentBroadcastIndex, int totalCount) {

		ReadProgressInfo progressInfo = new ReadProgressInfo();

		// 当前文章总段落数
		progressInfo.setTotalCount(totalCount);

		// 已经播完的段落数
		progressInfo.setReadIndex(currentBroadcastIndex);

		// The chapter count defaults to what the analyzer has loaded; for online_public it is
		// replaced by the server's count when server info can be extracted.
		int totalArticleNum = provider.getChapterCount();

		// online_public 文档的文章总数取自服务端信息
		if (document.getSource() == NovelSource.online_public) {
			ServerNovelInfo serverNovelInfo = NovelDataUtils
					.extractServerNovelInfo(document);
			if (serverNovelInfo != null) {
				totalArticleNum = serverNovelInfo.getChapterNum();
			}
		}

		// 总共的可朗读文章数
		progressInfo.setChapterCount(totalArticleNum);

		// 当前已经播完的文章的index
		progressInfo.setChapterIndex(provider.getChapters().indexOf(article));
		document.setBroadcastProgressInfo(progressInfo);

		NovelListController.getInstance().updateItem(document);
	}

	@Override
	public boolean isAvailable() {
		if (document == null || article == null) {
			return false;
		}

		NovelSource documentSource = document.getSource();
		if (NovelSource.online_public == documentSource) {
			//开放平台小说条目
			NovelCurrentChapter currentChapter = NovelDataUtils
					.createDefaultItem();

			// Only online_public chapters are checked for actual content, using a default
			// NovelCurrentChapter from NovelDataUtils.
			return ContentUtils.hasChapterContent(
					document, currentChapter, article);
		} else if (NovelSource.online == documentSource) {
			// online 来源的章节不可朗读
			return false;
		} else {
			// 其他未知情况
			return true;
		}
	}

	@Override
	public PlayListItem getDataItem() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o instanceof OnlineReadable) {
			OnlineReadable readable = (OnlineReadable) o;

			// Two instances match when their documents share a novel id and their chapters are
			// equal; progress and analyzer are ignored.
			return document.getNovelId().equals(readable.document.getNovelId())
					&& article.equals(readable.article);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = document != null ? document.hashCode() : 0;
		result = 31 * result + (article != null ? article.hashCode() : 0);
		return result;
	}
}
