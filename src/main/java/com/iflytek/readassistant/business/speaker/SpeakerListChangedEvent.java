package com.iflytek.readassistant.business.speaker;

/** The list of online speakers was (re)loaded. */
public class SpeakerListChangedEvent extends SpeakerEvent {
}
