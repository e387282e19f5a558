/*
 * Reply listing site infos as DataModelDto, the same type ArticleResponse uses for
 * floatSubscribeSites, next to a ResponseBase. parseFrom decodes it from raw bytes.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataModelDto;

public final class GuideSiteInfoResponse extends NanoMessage {
    public ResponseBase base;
    public DataModelDto[] siteInfos;

    public GuideSiteInfoResponse() {
        super("base", "siteInfos");
    }

    public static GuideSiteInfoResponse parseFrom(byte[] data) {
        return parse(new GuideSiteInfoResponse(), data);
    }
}
