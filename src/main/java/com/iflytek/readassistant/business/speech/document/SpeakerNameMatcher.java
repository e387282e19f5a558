/*
 * Matcher for CollectionUtils.find that compares a speaker's id, not its name, with the given
 * string.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.core.util.common.Matcher;
import com.iflytek.ys.core.util.common.StringUtils;

final class SpeakerNameMatcher implements Matcher<SpeakerInfo, String> {
    final SpeakerManager owner;

    SpeakerNameMatcher(SpeakerManager speakerManager) {
        owner = speakerManager;
    }

    @Override
    public final boolean matches(SpeakerInfo speaker, String speakerId) {
        // A null speaker never matches; otherwise the ids are compared through
        // StringUtils.isEqual.
        return speaker != null && StringUtils.isEqual(speakerId, speaker.getSpeakerId());
    }
}
