/*
 * Runnable posted by MetaDataUpdateHelper.markRead. It sets the read flag on an existing metadata
 * row on the helper's worker thread.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.MetaData;

/**
 * 标记文章已读
 */
final class MarkReadTask implements Runnable {

	/**
	 * 文章ID
	 */
	final String id;

	/**
	 * 是否已读标记
	 */
	final boolean readFlag;

	/**
	 * 拥有者对象
	 */
	final MetaDataUpdateHelper owner;

	/**
	 * 构造方法
	 *
	 * @param owner
	 * @param id
	 */
	MarkReadTask(MetaDataUpdateHelper owner, String id) {
		this.owner = owner;
		this.id = id;
		// The only constructor fixes the flag to true, so this task never clears a read mark.
		this.readFlag = true;
	}

	@Override
	public final void run() {
		MetaData metaData = owner.metaDataDb.query(id);
		if (null != metaData) {
			metaData.setReaded(readFlag);
			owner.metaDataDb.update(metaData);
		}
	}
}
