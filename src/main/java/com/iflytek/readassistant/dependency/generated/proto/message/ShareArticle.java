/*
 * An article being shared together with its reading settings: article, speaker and background
 * music ids, title, content, source url, and a rate with a rateGain flag.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ShareArticle extends NanoMessage {
    public String articleId, title, content, sourceUrl, speakerId, bgMusicId;
    public int rate;
    public boolean rateGain;

    public ShareArticle() {
        super("articleId", "title", "content", "sourceUrl", "speakerId", "bgMusicId", "rate", "rateGain");
    }
}
