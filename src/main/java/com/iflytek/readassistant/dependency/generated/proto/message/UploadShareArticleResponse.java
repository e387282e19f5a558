/*
 * Reply to a share upload, giving a share url and a share id next to the ResponseBase. parseFrom
 * decodes it from raw bytes.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;

public final class UploadShareArticleResponse extends NanoMessage {
    public ResponseBase base;
    public String shareUrl, shareId;

    public UploadShareArticleResponse() {
        super("base", "shareUrl", "shareId");
    }

    public static UploadShareArticleResponse parseFrom(byte[] data) {
        return parse(new UploadShareArticleResponse(), data);
    }
}
