package com.iflytek.readassistant.biz.share.data;

/**
 * 分享内容
 */
public final class ShareItemInfo {

	/** 分享文档 */
  	private String text;
    
    /** 下载地址 */
	private String link;

	/**
	 * 获取分享内容
	 * @return 返回text字段
	 */
	public final String getText() {
		return text;
	}

	/**
	 * 设置文档
	 * @param text 要分享的文档
	 */
	public final void setText(String text) {
		// Stored as given; null and empty text are not rejected.
		this.text = text;
	}

	/**
	 * 获取下载链接地址
	 * @return 返回分享的下载地址
	 */
	public final String getLink() {
		return link;
	}

	/**
	 * 设置下载链接地址
	 * @param link 要分享的链接地址
	 */
	public final void setLink(String link) {
		// Stored as given; the link is not checked or normalised.
		this.link = link;
	}
}
