/*
 * Protobuf-nano message naming an article's source, with four string fields numbered 1 to 4 in
 * list order.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ArticleSourceItem extends NanoMessage {
    public String sourceId, sourceUrl, sourceName, iconUrl;

    public ArticleSourceItem() {
        super("sourceId", "sourceUrl", "sourceName", "iconUrl");
    }
}
