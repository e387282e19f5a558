/*
 * Holds a user's share count, listened-article count and play time, and converts them to and from
 * a JSON object with the keys share_count, listen_count and play_time. The class is both JSON- and
 * Java-serializable, so the same values can be cached as a string in settings and rebuilt from it
 * later.
 */
package com.iflytek.readassistant.business.userindex.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 用户页面信息数据封装
 *
 */
public final class UserIndexData implements JsonSerializable, Serializable {

	/**
	 * 分享次数
	 */
	private int shareCount;

	/**
	 * 收听篇数
	 */
	private int listenCount;

	/**
	 * 收听时间
	 */
	private long playTime;

	/**
	 * 获取分享次数
	 * 
	 * @return 分享次数
	 */
	public final int getShareCount() {
		return shareCount;
	}

	public final void setShareCount(int count) {
		shareCount = count;
	}

	public final void setListenCount(int count) {
		listenCount = count;
	}

	/**
	 * 获取播放时长
	 * 
	 * @return 播放时长
	 */
	public final long getPlayTime() {
		return playTime;
	}

	public final void setPlayTime(long time) {
		playTime = time;
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		// A null object leaves all three fields as they were. optInt and optLong give 0 for a
		// missing or non-numeric key, so partial JSON such as {"share_count":5} parses to share 5,
		// listen 0, play time 0 without throwing.
		if (null != jsonObject) {
			shareCount = jsonObject.optInt("share_count");
			listenCount = jsonObject.optInt("listen_count");
			playTime = jsonObject.optLong("play_time");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// These keys must match the ones parseJson reads, because the stored string is read back
		// through parseJson.
		jsonObject.put("share_count", shareCount);
		jsonObject.put("listen_count", listenCount);
		jsonObject.put("play_time", playTime);
		return jsonObject;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		if (jsonObject != null) {
			return jsonObject.toString();
		}
		return null;
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("UserIndexData{");
		sb.append("mShareCount=").append(shareCount).append(", ");
		sb.append("mListenCount=").append(listenCount).append(", ");
		sb.append("mPlayTime=").append(playTime).append("}");

		return sb.toString();
	}
}
