/*
 * Pairs an article with its id at the source and a free-form extra string; it has no parsing or
 * checks and only stores what its setters receive.
 */
package com.iflytek.readassistant.dependency.model;

/**
 * 文章的元信息
 *
 */
public final class MetaArticleInfo {
	// 新闻在信源的id
	private String originId;
	// 当前内容的meta信息，article实体
	private ArticleInfo articleInfo;
	// 额外的信息，article之外的
	private String extra;
	
	public final String getOriginId() {
		return originId;
	}

	public final void setOriginId(String originId) {
		this.originId = originId;
	}

	public final ArticleInfo getArticleInfo() {
		return articleInfo;
	}

	public final void setArticleInfo(ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
	}
	
	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
    public final String toString() {
		// Text for logging; the nested article is rendered by ArticleInfo's own toString.
		return "MetaArticleInfo{" +
				"originId='" + originId + '\'' +
				", articleInfo=" + articleInfo +
				", extra='" + extra + '\'' +
				'}';
	}
}
