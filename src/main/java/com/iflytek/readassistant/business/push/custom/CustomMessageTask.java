/*
 * Parses a custom push message's JSON content and hands it to the matching payload handler.
 * notice_type chooses one of four PayloadBase subclasses. The message extra is set first, then
 * notice_data is parsed, then send is called.
 */
package com.iflytek.readassistant.business.push.custom;

import android.text.TextUtils;

import com.iflytek.readassistant.business.push.custom.handler.ArticleNotice;
import com.iflytek.readassistant.business.push.custom.handler.ColumnNotice;
import com.iflytek.readassistant.business.push.custom.handler.ColumnPushNotice;
import com.iflytek.readassistant.business.push.custom.handler.PayloadBase;
import com.iflytek.readassistant.business.push.custom.handler.UrlNotice;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

final class CustomMessageTask implements Runnable {
	
	final CustomMessageController controller;
	final PushMessage message;
	
	CustomMessageTask(CustomMessageController controller, PushMessage message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public final void run() {
		Logger.debug("CustomMessageController", "handleCustomMessage() pushMessage = " + message);
		// A null message is skipped; any parse or handler exception is caught and logged, so the
		// handler thread keeps running.
		if (message != null) {
			try {
				String pushContent = message.getContent();
				//通知消息体解析成消息协议的格式
				final JSONObject json = new JSONObject(pushContent);

				String contentType = json.optString("notice_type");//消息类型
				PayloadBase payload = null;
				if ("article_detail".equals(contentType)) {
					payload = new ArticleNotice();
				} else if ("column_history".equals(contentType)) {
					payload = new ColumnNotice();
				} else if ("column_rank".equals(contentType)) {
					payload = new ColumnPushNotice();
				} else if ("open_url".equals(contentType)) {
					payload = new UrlNotice();
				}

				// An unknown or absent notice_type leaves payload null, and the message is
				// ignored.
				if (payload != null) {//消息类型不为空则处理
					payload.setData(message.getExtra());
					//获取消息具体内容
					String contentData = json.optString("notice_data");
					//解析内容
					payload.parse(TextUtils.isEmpty(contentData) ? new JSONObject() : new JSONObject(contentData));
					//各个handler有不同的实现
					payload.send();
				}
			} catch (Exception e) {
				Logger.error("CustomMessageController", "handleCustomMessage()", e);
			}
		}
	}
}
