/*
 * Reply message pairing a ResponseBase with a PersonalHomePageData. parseFrom makes an empty
 * instance and lets NanoMessage.parse fill it from the given bytes.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class PersonalHomePageResponse extends NanoMessage {
    public ResponseBase base;
    public PersonalHomePageData data;

    public PersonalHomePageResponse() {
        super("base", "data");
    }

    public static PersonalHomePageResponse parseFrom(byte[] data) {
        return parse(new PersonalHomePageResponse(), data);
    }
}
