/*
 * Remembers the id of the last used speaker in settings and resolves it back to a SpeakerInfo.
 * Lookup tries the SpeakerManager list first, then the offline speaker registry, and finally the
 * default speaker. An empty stored id also gives the default. saveRecentSpeaker is static and
 * stores only the id.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.Matcher;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.business.speaker.SpeakerManager;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;

/**
 * 缓存最近一次的发音人设置
 * 
 */
public class RecentSpeakerManager {

	/**
	 * 单例
	 */
	private static RecentSpeakerManager instance;
	
	/**
	 * 按缓存的 id 匹配发音人
	 */
	private Matcher<SpeakerInfo, String> speakerCache = new SpeakerIdMatcher(this);

	private RecentSpeakerManager() {
	}

	/**
	 * 获取单例
	 */
	public static RecentSpeakerManager getInstance() {
		if (null == instance) {
			synchronized (RecentSpeakerManager.class) {
				if (null == instance) {
					instance = new RecentSpeakerManager();
				}
			}
		}

		return instance;
	}

	/**
	 * 请求最近一次语音播放发音人信息（如果没有缓存，使用默认的）
	 */
	public SpeakerInfo getRecentSpeaker() {
		SpeakerInfo defaultSpeaker = SpeakerManager.getInstance().getDefaultSpeaker();
		String cachedJson = SettingsManager.getSettings("FLYSETTING")
				.getString("com.iflytek.readassistant.bookreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
		SpeakerInfo speaker;
		// A missing or empty stored id skips both list lookups.
		if (StringUtils.isEmpty((CharSequence) cachedJson)) {// 如果未缓存最近一次发音人信息，取默认发音人
			speaker = defaultSpeaker;
		} else {
			// The stored id is matched against each speaker through the id matcher.
			speaker = CollectionUtils.find(SpeakerManager.getInstance().getSpeakers(), cachedJson, speakerCache);
			if (speaker == null) {// 再到离线发音人列表中查询
				OfflineSpeakerRegistry.getInstance();
				speaker = CollectionUtils.find(
						OfflineSpeakerRegistry.getOfflineSpeakers(), cachedJson, speakerCache);
			}
			// 如果还是取不到，取默认发音人
			if (null == speaker) {
				// Reached when the stored id is in neither list, so a removed speaker falls back
				// to the default.
				speaker = defaultSpeaker;
			}
		}
		return speaker;
	}
	
	/**
	 * 保存当前发音人
	 */
	public static void saveRecentSpeaker(SpeakerInfo speaker) {
		// A null speaker is ignored, and the previously stored id stays.
		if (speaker != null) {
			SettingsManager.getSettings("FLYSETTING")
					.putString("com.iflytek.readassistant.bookreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY", speaker.getId());
		}
	}

}
