/*
 * Describes one music track, local or remote, with its id, name, local path, audio address and
 * size. parseJson and toJson handle the keys music_id, name, path, audio_url, size and is_local.
 * downloaded is not among these keys, so it lives only in memory and in copies. Because every
 * field is a String or a primitive, the shallow copy made by copy is fully independent of the
 * original.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐信息结构体
 */
public class MusicInfo implements JsonSerializable, Serializable, Cloneable {

	/**
	 * 音乐id
	 */
	private String musicId;

	/**
	 * 音乐名字
	 */
	private String name;

	/**
	 * 本地路径
	 */
	private String path;
	
	/**
	 * 是否下载好了
	 */
	private boolean downloaded;
	
	/**
	 * 是否本地音乐
	 */
	private boolean local;

	/**
	 * 音乐的url
	 */
	private String audioUrl;

	/**
	 * 音乐大小
	 */
	private long size;

	public String getMusicId() {
		return musicId;
	}

	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setSize(long size) {
		this.size = size;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		// A null object leaves the fields unchanged; otherwise a missing key gives "", 0 or false,
		// and downloaded is never touched.
		if (jsonObject != null) {
			musicId = jsonObject.optString("music_id");
			name = jsonObject.optString("name");
			path = jsonObject.optString("path");
			local = jsonObject.optBoolean("is_local");
			audioUrl = jsonObject.optString("audio_url");
			size = jsonObject.optLong("size");
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Null strings are dropped by put, so their keys are absent from the output.
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("music_id", musicId);
		jsonObj.put("name", name);
		jsonObj.put("path", path);
		jsonObj.put("audio_url", audioUrl);
		jsonObj.put("size", size);
		jsonObj.put("is_local", local);
		return jsonObj;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		return jsonObject != null ? jsonObject.toString() : null;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public MusicInfo copy() {
		MusicInfo m = null;
		try {
			// This succeeds because the class implements Cloneable; the catch branch copies each
			// field by hand, downloaded included, so both paths give the same values.
			m = (MusicInfo) super.clone();
		} catch (Exception e) {
			m = new MusicInfo();
			m.musicId = this.musicId;
			m.name = this.name;
			m.path = this.path;
			m.downloaded = this.downloaded;
			m.local = this.local;
			m.audioUrl = this.audioUrl;
			m.size = this.size;
		}
		return m;
	}
}
