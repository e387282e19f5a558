/*
 * Packs a custom string and a push message into one JSON string, and reads each back out.
 * generateBusinessData stores custom plus the message text, using the raw JSON when the message is
 * a UMessage. The two parse methods recover the custom value or rebuild a UMessage from that
 * string.
 */
package com.iflytek.readassistant.business.push.custom;

import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

public final class PushDataHelper {

	public static String generateBusinessData(String custom, Object message) {
		String businessData = null;
		try {
			JSONObject json = new JSONObject();
			json.put("custom", custom);
			// With a null message msg stays null and no message key is written, so parseUMessage
			// later fails on it and returns null.
			String msg = null;
			if (message instanceof UMessage) {
				msg = ((UMessage) message).getRaw().toString();
			} else if (message != null) {
				msg = message.toString();
			}
			json.put("message", msg);
			businessData = json.toString();
		} catch (Exception e) {
			Logger.error("PushHelper", "generateBusinessData()", e);
		}
		// Null is returned if building the JSON throws.
		return businessData;
	}

	public static String parseCustomFromBusinessData(String businessData) {
		String custom = null;
		if (!TextUtils.isEmpty(businessData)) {
			try {
				JSONObject json = new JSONObject(businessData);
				custom = json.optString("custom");
			} catch (Exception e) {
				Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
			}
		}
		return custom;
	}

	public static UMessage parseUMessage(String businessData) {
		UMessage m = null;
		if (!TextUtils.isEmpty(businessData)) {
			try {
				JSONObject json = new JSONObject(businessData);
				String message = json.optString("message");
				m = new UMessage(new JSONObject(message));
			} catch (Exception e) {
				Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
			}
		}
		return m;
	}

}
