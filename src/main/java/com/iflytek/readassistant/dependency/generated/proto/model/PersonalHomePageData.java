/*
 * Message of three counters, integer share and listen counts and a long play time, named to
 * NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class PersonalHomePageData extends NanoMessage {
    public int shareCount, listenCount;
    public long playTime;

    public PersonalHomePageData() {
        super("shareCount", "listenCount", "playTime");
    }
}
