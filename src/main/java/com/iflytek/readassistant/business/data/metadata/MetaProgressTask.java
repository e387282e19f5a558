/*
 * Runnable posted by MetaDataUpdateHelper.setProgress. It stores a playback percentage into an
 * existing metadata row on the helper's worker thread.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.MetaData;

/**
 * 保存文章播放进度数据
 */
final class MetaProgressTask implements Runnable {

	/**
	 * 文章ID
	 */
	final String id;
	/**
	 * 播放进度百分比
	 */
	final double progress;

	/**
	 * 拥有者对象
	 */
	final MetaDataUpdateHelper owner;

	/**
	 * 构造方法
	 *
	 * @param owner
	 * @param id
	 * @param progress
	 */
	MetaProgressTask(MetaDataUpdateHelper owner, String id, double progress) {
		this.owner = owner;
		this.id = id;
		this.progress = progress;
	}

	@Override
	public final void run() {
		// The whole row is reloaded and rewritten, and an id without a row is silently skipped.
		MetaData metaData = owner.metaDataDb.query(id);
		if (null != metaData) {
			metaData.setBroadcastPercent(progress);
			owner.metaDataDb.update(metaData);
		}
	}
}
