package com.iflytek.readassistant.business.speaker;

import com.iflytek.readassistant.business.data.model.UserVoice;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The online speakers (user voices) offered for reading: the list kept in the settings, or the
 * built-in voices when none is kept.
 */
public final class SpeakerRepository {
    private static final String KEY_SPEAKER_LIST = "com.iflytek.readassistant.bookreader.KEY_SPEAKER_LIST";
    private static final String DEFAULT_SPEAKER_ID = "xiaoxi";
    /** Built-in voices: id (also the engine's voice name), nickname, description. */
    private static final String[][] BUILT_IN = {
            { "xiaoxi", "小希", "婉转女声" },
            { "xiaofeng", "小峰", "磁性男声" },
            { "catherine", "Catherine", "标准英语" } };
    private static final SpeakerRepository INSTANCE = new SpeakerRepository();

    private volatile List<UserVoice> voices = Collections.emptyList();

    private SpeakerRepository() {
    }

    public static SpeakerRepository getInstance() {
        return INSTANCE;
    }

    /** Loads the kept list, or the built-in voices, and tells the SPEAKER bus. */
    public void loadSpeakers() {
        List<UserVoice> list = JsonUtils.parseList(
                SettingsManager.getSettings("FLYSETTING").getString(KEY_SPEAKER_LIST), UserVoice.class);
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<UserVoice>();
            for (String[] item : BUILT_IN) {
                SpeakerInfo speaker = new SpeakerInfo();
                speaker.setSpeakerId(item[0]);
                speaker.setName(item[0]);
                speaker.setNickName(item[1]);
                speaker.setDesc(item[2]);
                UserVoice voice = new UserVoice();
                voice.setSpeaker(speaker);
                list.add(voice);
            }
        }
        voices = list;
        EventBusManager.getBus(EventBusType.SPEAKER).post(new SpeakerListChangedEvent());
    }

    /** Keeps the current list in the settings and asks the server for the offline voices. */
    public void refreshCache() {
        SettingsManager.getSettings("FLYSETTING").putString(KEY_SPEAKER_LIST, JsonUtils.toJsonString(voices));
        OfflineSpeakerRegistry.requestSpeakers();
    }

    public List<UserVoice> getSpeakerList() {
        return voices;
    }

    public List<SpeakerInfo> getOnlineSpeakers() {
        List<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();
        for (UserVoice voice : voices) {
            speakers.add(voice.getSpeaker());
        }
        return speakers;
    }

    /** The speaker of that id, or null. */
    public SpeakerInfo findSpeaker(String speakerId) {
        for (UserVoice voice : voices) {
            if (voice.getSpeaker() != null && speakerId.equals(voice.getSpeaker().getSpeakerId())) {
                return voice.getSpeaker();
            }
        }
        return null;
    }

    /** xiaoxi, else the first speaker; null while no list is loaded. */
    public SpeakerInfo getDefaultSpeaker() {
        SpeakerInfo speaker = findSpeaker(DEFAULT_SPEAKER_ID);
        return speaker != null || voices.isEmpty() ? speaker : voices.get(0).getSpeaker();
    }
}
