/*
 * Downloads the APK for an update and reacts to the download manager's events. startDownload
 * records the URL and queues a task. onEventMainThread, registered on the DOWNLOAD bus at
 * construction, acts only on events whose task URL equals that recorded URL, and it opens the
 * package installer when the file is ready.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.base.download.DownloadManager;
import com.iflytek.readassistant.base.download.model.DownloadState;
import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.base.download.model.event.DownloadEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 下载状态管理类，用来接受下载状态的变化，进行相应的业务流程处理
 */
public final class VersionDownloadHandler {
	/**
	 * 保存下载地址，用来判断是否为相同下载地址
	 */
	private String downloadUrl;

	private Context context;
	
	public VersionDownloadHandler(Context context) {
		this.context = context;
		// From construction on, each instance receives every download event; the URL check in
		// onEventMainThread filters them.
		EventBusManager.register(this, EventBusType.DOWNLOAD);
	}
	
	/**
	 * 开始下载
	 * @param url 下载地址
	 */
	public final void startDownload(String url) {
		// A later call replaces the URL, so events for an earlier download are ignored from then
		// on.
		this.downloadUrl = url;
		DownloadTask downloadTask = DownloadTask.create()
				.setUrl(this.downloadUrl)
				.setTitle("\u7248\u672c\u66f4\u65b0")
				.setDownloadType(1);
		// 添加下载TASK
		DownloadManager.getInstance().addTask(downloadTask);
	}
	
	/**
	 * 下载消息通知
	 */
	public final void onEventMainThread(DownloadEvent event) {
		// 开始解析消息，必须是同一个下载
		DownloadState state = event.getState();
		DownloadTask task = event.getTask();
		String errorCode = event.getErrorCode();

		if (state == null || task == null) {
			Logger.debug("VersionDownloadHandler",
					"onEventMainThread()| event not legal");
			return;
		}
		// 判断发生改变的地址是否与正在下载的一致
		if (StringUtils.isEmpty((CharSequence) this.downloadUrl)) {
			Logger.debug("VersionDownloadHandler",
					"onEventMainThread()| download url is null");
		} else if (!this.downloadUrl.equals(task.getUrl())) {
			Logger.debug("VersionDownloadHandler",
					"onEventMainThread()| download event not for offline");
		} else {

			switch (state) {
			case success:
				// 下载完成，直接安装
				installApk(task.getFilePath());
				break;
			case error: {
				// Error code 907 still leads to an install attempt with the task's file path; the
				// other error codes do nothing here.
				if ("907".equals(errorCode)) {
					installApk((task.getFilePath()));
				} else if ("901"
						.equals(errorCode)) {
				}
				break;
			}
			default: {
			}
			}
		}
	}

	/**
	 * An empty path is ignored. The intent opens a file URI with the package-archive MIME type,
	 * and the new-task flag lets a non-activity context start it. If the start fails, the error is
	 * logged rather than thrown.
	 */
	private void installApk(String apkFile) {
		if (!TextUtils.isEmpty(apkFile)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile),
					"application/vnd.android.package-archive");
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				Logger.error("VersionDownloadHandler",
						"installApplication() error!", e);
			}
		}
	}
}
