/*
 * Saves a bitmap as a file in the "share" cache directory, named by the current time in
 * milliseconds, then shares that file by path through the adapter that the owning model's adapter
 * manager picks for the target. ShareModelImpl.shareImage hands it to a task executor after
 * checking that the target and the bitmap are not null. It reads owner.shareManager, so it depends
 * on the model that created it. If no adapter matches the target, the file is still written but
 * nothing is shared.
 */
package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.entity.ShareImageInfo;
import com.iflytek.ys.core.util.bitmap.BitmapUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;

/**
 * 将bitmap保存为文件后分享
 */
final class ShareImageTask implements Runnable {

	/** bitmap，要分享的图片 */
	final Bitmap bitmap;

	/**
	 * 分享信息
	 */
	final ShareActivityInfo shareInfo;
	/**
	 * Used only when the adapter shares, not for saving the file.
	 */
	final Context context;
	/** 所属的分享model */
	final ShareModelImpl owner;

	ShareImageTask(ShareModelImpl owner, Bitmap bitmap,
			ShareActivityInfo shareActivityInfo, Context context) {
		this.owner = owner;
		this.bitmap = bitmap;
		shareInfo = shareActivityInfo;
		this.context = context;
	}

	@Override
	public final void run() {
		// ***************** bitmap 转换 begin*****************************
		String privateCachePath = FileUtils.getDirPath("share");

		// 准备缓存目录
		FileUtils.prepareDir(privateCachePath);
		// Asks for the same "share" directory again, so the path built below points at the file
		// just saved.
		String path = FileUtils.getDirPath("share");
		// 将bitmap存为文件
		String sname = "" + System.currentTimeMillis();
		// The file name is the current millisecond count, e.g. 1700000000000, so the shared path
		// is the share directory, a separator, then that number.
		BitmapUtils.saveBitmap(bitmap, privateCachePath, sname);
		// bitmap处理结束

		String publicPathStr = path + File.separator + sname;
		Logger.log("ShareModelImpl", "run() publicCachePath = " + publicPathStr);
		ShareImageInfo shareImageInfo = new ShareImageInfo();
		shareImageInfo.setImagePath(publicPathStr);

		// A null adapter means no class is registered for this target; the task then ends quietly
		// after saving the file.
		ShareAdapter shareAdapter = owner.shareManager
				.getAdapter(shareInfo);
		if (shareAdapter != null) {
			Logger.log("ShareModelImpl", "shareImage(), adapter id = '"
					+ shareAdapter.getId() + "'");
			// Image adapters get a file path, not the bitmap, which is why the file must be
			// written first.
			shareAdapter.share(context, shareImageInfo, shareInfo);
		}
	}
}
