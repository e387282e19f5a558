/*
 * Protobuf-nano message for an article, with nested image, source, media and subscription
 * messages, all encoded through NanoMessage.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ArticleItem extends NanoMessage {
    public String title, articleId, content, contentUrl, shareUrl, template, type, sourceName, sourceUrl, highlightTitle;
    public ImageItem[] middleImages, largeImages;
    public int status, broadcastCount, resultFrom, urlPolicy;
    public long updateTime, duration, sort;
    public ArticleSourceItem articleSource;
    public SubscribeItem subscribeInfo;
    public MediaItem media;
    public boolean synthetic;

    public ArticleItem() {
        // A field's position in this list is its field number, not its declaration order:
        // middleImages is 3, largeImages 14 and subscribeInfo 23.
        super("title", "articleId", "middleImages", "content", "contentUrl", "status", "shareUrl", "updateTime", "template", "type", "sourceName", "sourceUrl", "articleSource", "largeImages", "media", "synthetic", "broadcastCount", "duration", "resultFrom", "highlightTitle", "urlPolicy", "sort", "subscribeInfo");
    }
}
