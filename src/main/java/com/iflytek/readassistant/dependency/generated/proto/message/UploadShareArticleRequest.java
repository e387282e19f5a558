/*
 * Share upload request: the ShareArticle to share plus three Strings, type, source and schannel.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class UploadShareArticleRequest extends NanoMessage {
    public ShareArticle reqArticle;
    public String type, source, schannel;

    public UploadShareArticleRequest() {
        super("reqArticle", "type", "source", "schannel");
    }
}
