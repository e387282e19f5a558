/*
 * Loads a rank column's article list through the protobuf column request and answers the callback
 * with a RankArticleResult built in the parser subclass. The list's update time is the latest
 * update time among its cards.
 */
package com.iflytek.readassistant.business.rank.model.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.column.ColumnRequestSender;
import com.iflytek.readassistant.business.rank.result.RankArticleResult;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/** The rank list of a rank column (cmd 1036); updated at the newest of its cards. */
public final class RankArticleRequestHelper {

    public void load(String columnId, ResultCallback<RankArticleResult> callback) {
        ArticleRequest request = new ArticleRequest();
        // Long.parseLong throws NumberFormatException on a non-numeric column id, so load fails
        // before anything is sent.
        request.channelId = Long.parseLong(columnId);
        ColumnRequestSender.send("1036", request, SubArticleResponse.class, new ProtobufResponseParser(callback) {
            @Override
            protected Object parse(Object response) {
                SubArticleResponse resp = (SubArticleResponse) response;
                List<CardsInfo> cards = ModelConverter.convertSections(resp.chapters);
                // Starting at 0 means a null or empty card list gives update time 0. Cards updated
                // at 100, 250 and 180 give 250.
                long updateTime = 0;
                if (cards != null) {
                    for (CardsInfo card : cards) {
                        updateTime = Math.max(updateTime, card.getUpdateTime());
                    }
                }
                return new RankArticleResult(ModelConverter.convertSeries(resp.series), updateTime, cards);
            }
        });
    }
}
