/*
 * Request envelope that pairs the shared CommonParam with one ArticleRequest. parseFrom rebuilds
 * such an envelope from bytes through the same inherited parse that the responses use.
 */
package com.iflytek.readassistant.dependency.generated.proto.common;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;

public final class RequestBody extends NanoMessage {
    public CommonParam base;
    public ArticleRequest param;

    public RequestBody() {
        super("base", "param");
    }

    public static RequestBody parseFrom(byte[] data) {
        return parse(new RequestBody(), data);
    }
}
