/*
 * Protobuf-nano message for a speaker, where the integer fields volume, rate and amount are
 * numbers 9 to 11 and auditionUrl is 12.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class SpeakerItem extends NanoMessage {
    public String name, auditionText, desc, engine, imgUrl, intonation, nickName, speakerId, auditionUrl;
    public int volume, rate, amount;

    public SpeakerItem() {
        super("name", "auditionText", "desc", "engine", "imgUrl", "intonation", "nickName", "speakerId", "volume", "rate", "amount", "auditionUrl");
    }
}
