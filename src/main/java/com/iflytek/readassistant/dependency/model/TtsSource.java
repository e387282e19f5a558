/*
 * Lists the sources of text-to-speech playback, each with a fixed string prefix returned by
 * getPrefix. The enum has no lookup from a prefix back to a constant.
 */
package com.iflytek.readassistant.dependency.model;

/**
 * 表示朗读来源
 * 
 */
public enum TtsSource {
	/**
	 * 用户编辑产生的朗读
	 */
	USER_EDIT("user_"),
	/**
	 * 网址解析产生的朗读
	 */
	URL_PARSE("url_"),
	/**
	 * 利用服务端tts产生的朗读
	 */
	SERVER_TTS("st_"),
	/**
	 * 利用服务端音频进行朗读
	 */
	SERVER_AUDIO("sa_");
	
	private final String prefix; 
	
	private TtsSource(String prefix) {
		this.prefix = prefix;
	}
	
	public final String getPrefix() {
		return this.prefix;
	}
}
