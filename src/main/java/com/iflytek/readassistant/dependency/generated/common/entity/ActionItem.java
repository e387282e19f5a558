/*
 * Protobuf-nano message describing an action, encoded entirely through NanoMessage's reflection.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;

public final class ActionItem extends NanoMessage {
    public String type, action, linkUrl, shareTitle, shareContent;
    public ArticleItem article;
    public ColumnItem column;
    public boolean unlock;
    public SpeakerItem[] speakers;

    public ActionItem() {
        // The order of names sets the field numbers: type is 1, speakers 7 and shareContent 9.
        super("type", "action", "linkUrl", "article", "column", "unlock", "speakers", "shareTitle", "shareContent");
    }
}
