/*
 * Reply holding a ResponseBase and an array of BannerItemResponse entries. parseFrom decodes raw
 * bytes into a new instance through the inherited parse.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class BannerListResponse extends NanoMessage {
    public ResponseBase base;
    public BannerItemResponse[] items;

    public BannerListResponse() {
        super("base", "items");
    }

    public static BannerListResponse parseFrom(byte[] data) {
        return parse(new BannerListResponse(), data);
    }
}
