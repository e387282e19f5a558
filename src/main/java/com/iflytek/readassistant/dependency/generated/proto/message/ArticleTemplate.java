/*
 * One template name with its width and height, all as Strings; ArticleRequest sends an array of
 * these.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ArticleTemplate extends NanoMessage {
    public String template, width, height;

    public ArticleTemplate() {
        super("template", "width", "height");
    }
}
