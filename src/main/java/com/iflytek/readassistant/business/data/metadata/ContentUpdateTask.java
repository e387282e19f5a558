/*
 * Runnable posted by MetaDataUpdateHelper.setContent. It writes new article body text into an
 * existing metadata row on the helper's worker thread.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.MetaData;

/**
 * 保存文章正文数据
 */
final class ContentUpdateTask implements Runnable {

	/**
	 * 文章正文
	 */
	final String content;
	/**
	 * 文章ID
	 */
	final String id;

	/**
	 * 拥有者对象
	 */
	final MetaDataUpdateHelper owner;

	/**
	 * 构造方法
	 *
	 * @param owner
	 * @param id
	 * @param content
	 */
	ContentUpdateTask(MetaDataUpdateHelper owner, String id, String content) {
		this.owner = owner;
		this.id = id;
		this.content = content;
	}

	@Override
	public final void run() {
		MetaData metaData = owner.metaDataDb.query(id);
		// An id with no row is skipped, and no row is created.
		if (null != metaData) {
			metaData.setContent(content);
			owner.metaDataDb.update(metaData);
		}
	}
}
