/*
 * Lazily created singleton that stores the chosen speaker's id in the FLYSETTING settings and
 * resolves it back to a SpeakerInfo. Lookup tries the online list, then the offline list, then
 * falls back to the repository's default speaker.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.Matcher;
import com.iflytek.ys.core.util.common.StringUtils;

public class SpeakerManager {
    private static SpeakerManager instance;
    /**
     * Compares a SpeakerInfo with an id string; the same matcher is used for both list searches.
     */
    private Matcher<SpeakerInfo, String> speakerFinder;

    private SpeakerManager(){
        speakerFinder = new SpeakerNameMatcher(this);
    }

    public static SpeakerManager getInstance(){
        if(instance==null){
            synchronized (SpeakerManager.class){
                if(instance == null){
                    instance = new SpeakerManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null speaker leaves the stored id unchanged but still posts SpeakerChangedEvent.
     */
    public static void saveSpeaker(SpeakerInfo speaker){
        if(speaker != null){
            SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.bookreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY", speaker.getSpeakerId());
        }
        EventBusManager.getBus(EventBusType.MAIN).post(new SpeakerChangedEvent());
    }

    /**
     * 获取当前正在使用的发音人。如果之前未设置过发音人或找不到缓存的发音人，返回默认发音人
     * @return 发音人信息
     */
    public final SpeakerInfo getCurrentSpeaker(){
        SpeakerInfo defaultSpeaker = SpeakerRepository.getInstance().getDefaultSpeaker();
        String cachedId = SettingsManager.getSettings("FLYSETTING").getString("com.iflytek.readassistant.bookreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
        SpeakerInfo speaker = defaultSpeaker;
        // With no stored id, or an empty one, the default speaker is returned without searching.
        if(!StringUtils.isEmpty((CharSequence) cachedId)){
            speaker = CollectionUtils.find(SpeakerRepository.getInstance().getOnlineSpeakers(),cachedId,speakerFinder);
            // Online speakers win when both lists hold the id; a stored id found in neither list
            // yields the default.
            if(speaker == null){
                OfflineSpeakerRegistry.getInstance();
                speaker = CollectionUtils.find(OfflineSpeakerRegistry.getOfflineSpeakers(),cachedId,speakerFinder);
            }
            if(speaker == null){
                speaker = defaultSpeaker;
            }
        }
        return speaker;
    }

}
