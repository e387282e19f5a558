/*
 * Requests one column's articles with cmd 1035: the column id goes in as the channel id, the image
 * templates as proto templates, and the parser converts the response's chapters into cards.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.column.ColumnRequestSender;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/** The articles of a column today (cmd 1035), e.g. day listen (200004). */
public final class ColumnRequestHelper {

    public void requestArticles(String columnId, List<ImageTemplate> templates, ResultCallback<List<CardsInfo>> callback) {
        ArticleRequest request = new ArticleRequest();
        // Long.parseLong throws NumberFormatException on a null or non-numeric id, before any
        // request is sent.
        request.channelId = Long.parseLong(columnId);
        request.templates = ColumnRequestSender.toTemplates(templates);
        ColumnRequestSender.send("1035", request, SubArticleResponse.class, new ProtobufResponseParser(callback) {
            @Override
            protected Object parse(Object response) {
                // Unlike ColumnInfoStore, the cards are handed on whole, read from chapters rather
                // than sections.
                return ModelConverter.convertSections(((SubArticleResponse) response).chapters);
            }
        });
    }
}
