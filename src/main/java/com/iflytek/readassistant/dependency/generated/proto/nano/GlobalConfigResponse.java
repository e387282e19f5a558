/*
 * Reply message carrying a ResponseBase and an array of nested Config entries. parseFrom fills a
 * new instance from bytes via NanoMessage.parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class GlobalConfigResponse extends NanoMessage {
    public ResponseBase base;
    public Config[] configs;

    public GlobalConfigResponse() {
        super("base", "configs");
    }

    public static GlobalConfigResponse parseFrom(byte[] data) {
        return parse(new GlobalConfigResponse(), data);
    }

    /**
     * One configuration entry, a param name and its value, both strings.
     */
    public static final class Config extends NanoMessage {
        public String param, value;

        public Config() {
            super("param", "value");
        }
    }
}
