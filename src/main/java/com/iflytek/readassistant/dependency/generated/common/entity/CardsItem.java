/*
 * Protobuf-nano message for one feed card, holding repeated articles, novels, subscriptions,
 * listen entries and themes as arrays.
 */
package com.iflytek.readassistant.dependency.generated.common.entity;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenFolderContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;

public final class CardsItem extends NanoMessage {
    public long id, updateTime;
    public String title, cardsType, cardsTemplate, category;
    public ColumnItem column;
    public SubscribeItem[] subscribes;
    public ArticleItem[] articles;
    public NovelItem[] novels;
    public ListenFolderContent[] listenFolders;
    public ListenItemContent[] listenFolderItems;
    public ReadConfigItem[] themes;

    public CardsItem() {
        // Field numbers follow this list, so themes is 12 and updateTime is 13. The listen element
        // types need public no-arg constructors so that read can build them.
        super("id", "title", "cardsType", "cardsTemplate", "column", "subscribes", "articles", "novels", "category", "listenFolders", "listenFolderItems", "themes", "updateTime");
    }
}
