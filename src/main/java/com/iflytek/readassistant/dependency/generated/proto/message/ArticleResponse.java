/*
 * Reply to an article request. Besides the ResponseBase it can carry an alert, a list of articles
 * or a single article, floating subscribe sites as DataModelDto, and a ScriptInfo.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.proto.model.ScriptInfo;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataModelDto;

public final class ArticleResponse extends NanoMessage {
    public ResponseBase base;
    public AlertProto alert;
    public ArticleItem[] articles;
    public String type;
    public DataModelDto[] floatSubscribeSites;
    public ArticleItem article;
    public ScriptInfo script;

    public ArticleResponse() {
        // Seven names, one for each field declared above and in the same order.
        super("base", "alert", "articles", "type", "floatSubscribeSites", "article", "script");
    }

    public static ArticleResponse parseFrom(byte[] data) {
        return parse(new ArticleResponse(), data);
    }
}
