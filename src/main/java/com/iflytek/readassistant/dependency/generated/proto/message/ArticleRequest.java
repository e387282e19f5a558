/*
 * Parameters of one article request, sent as the param of RequestBody. One class holds fields for
 * paging (count, offset, sort), listen events, folder items, templates, user actions and a nested
 * ReqArticle.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.proto.nano.ReqArticle;

public final class ArticleRequest extends NanoMessage {
    public String action, subId, articleId, subCategoryId, type, subName, url, article;
    public long channelId, sort, time, version, scriptId;
    public ArticleTemplate[] templates;
    public int count, offset, status;
    public ProtoUserAction[] userActions;
    public ReqArticle reqArticle;
    public String[] folderItemSids, articleIds;
    public ReqListenEvent[] reqEvents;

    public ArticleRequest() {
        // The names passed here follow a different order from the field declarations above. Each
        // string still matches its field exactly, so renaming a field means changing its string
        // too.
        super("action", "channelId", "templates", "sort", "count", "time", "subId", "articleId", "userActions", "subCategoryId", "offset", "type", "subName", "reqArticle", "folderItemSids", "version", "reqEvents", "articleIds", "url", "status", "scriptId", "article");
    }
}
