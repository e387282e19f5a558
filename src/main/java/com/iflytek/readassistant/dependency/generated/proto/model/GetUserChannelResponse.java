/*
 * Reply listing the user's channels as UserChannelProto entries with a ResponseBase. parseFrom
 * decodes it from raw bytes through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class GetUserChannelResponse extends NanoMessage {
    public ResponseBase base;
    public UserChannelProto[] channels;

    public GetUserChannelResponse() {
        super("base", "channels");
    }

    public static GetUserChannelResponse parseFrom(byte[] data) {
        return parse(new GetUserChannelResponse(), data);
    }
}
