/*
 * Message with four strings: an article id, a title, the content and a content URL.
 */
package com.iflytek.readassistant.dependency.generated.proto.nano;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ReqArticle extends NanoMessage {
    public String articleId, title, content, contentUrl;

    public ReqArticle() {
        super("articleId", "title", "content", "contentUrl");
    }
}
