/*
 * Finishes a client-side page resolution on the main thread. It releases the resolver and turns
 * the resolve status into a result or error for the WebAnalysisHelper. It then uploads the
 * resolution outcome through UidJudger, with the article content blanked.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 解析结果回调
 */
final class ResolveResultTask implements Runnable {
	final ClientResolveCallback owner;
	final ResolveResult resolveInfo;

	ResolveResultTask(ClientResolveCallback owner, ResolveResult resolveInfo) {
		this.owner = owner;
		this.resolveInfo = resolveInfo;
	}

	@Override
	public final void run() {
		// Released before anything else, so the resolver is freed whatever the status is.
		this.owner.urlResolver.release();
		
		/**
		 * 通知结果
		 */
		long timeUsage = System.currentTimeMillis()
				- this.owner.startTime;
		Logger.debug("WebAnalysisHelper", "onResolveFinish() time usage = "
				+ timeUsage + ", resolveInfo = " + this.resolveInfo);
		
		// Status 1 builds an article from the resolver's title, content and subscription name,
		// using the script URL as both the content URL and the source name. Statuses 2 and 3
		// report 800002. Any other status notifies nothing, though the upload below still runs.
		switch (this.resolveInfo.getStatus()) {
		case 1:
			/**
			 * 解析成功
			 */
			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.setContentUrl(this.owner.script.getUrl());
			articleInfo.setSourceName(this.owner.script.getUrl());
			articleInfo.setTitle(this.resolveInfo.getTitle());
			articleInfo.setContent(this.resolveInfo.getContent());
			
			SubscribeInfo subscribeInfo = new SubscribeInfo();
			subscribeInfo.setName(this.resolveInfo.getSubName());
			articleInfo.setSubscribeInfo(subscribeInfo);
			
			this.owner.webAnalysisInfo.setArticleInfo(articleInfo);
			this.owner.helper.owner.notifyResult(this.owner.helper.mUrl, this.owner.webAnalysisInfo);
			break;
		case 2:
			this.owner.helper.owner.notifyError(this.owner.helper.mUrl, "800002");
			break;
		case 3:
			this.owner.helper.owner.notifyError(this.owner.helper.mUrl, "800002");
			break;
		default:
			break;
		}
		
		/* -------上报客户端解析结果-------- */
		
		// 清除客户端解析结果的文章正文
		String article = this.resolveInfo.getOriginalParam();
		try {
			JSONObject originalParam = new JSONObject(article);
			originalParam.put("content", "");
			article = originalParam.toString();
		} catch (Exception e) {
			Logger.warn("WebAnalysisHelper", "run()", e);
		}
		WebAnalysisUtils webAnalysisUtils = new WebAnalysisUtils();
		String url = this.owner.script.getUrl();
		int status = this.resolveInfo.getStatus();
		long scriptId = this.owner.script.getScriptId();
		Logger.debug("UrlResolveResultUploadRequestHelper", "sendRequest() url = " + url + ", status = " + status
				+ ", scriptId = " + scriptId + ", timeUsage = " + timeUsage + ", article = " + article);
		 // 发送上报请求
		UidJudger.judgeUid(new UploadRequestCallback(webAnalysisUtils, url, status, scriptId, timeUsage, article));
		
	}
}
