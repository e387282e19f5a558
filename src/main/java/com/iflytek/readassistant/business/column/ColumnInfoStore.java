/*
 * Sends cmd 1033 with an empty ArticleRequest through ColumnRequestSender and, in the anonymous
 * ProtobufResponseParser, turns the ArticleFeedsResponse into a column list: its sections are
 * converted to cards and each card's column is kept, in card order.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/** Requests the column entries (cmd 1033): one card per column, the column in each card. */
public final class ColumnInfoStore {

    public void request(ResultCallback<List<ColumnInfo>> callback) {
        ColumnRequestSender.send("1033", new ArticleRequest(), ArticleFeedsResponse.class,
                new ProtobufResponseParser(callback) {
                    @Override
                    protected Object parse(Object response) {
                        List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
                        List<CardsInfo> cards = ModelConverter.convertSections(((ArticleFeedsResponse) response).sections);
                        // A null card list yields an empty column list, never null.
                        if (cards != null) {
                            for (CardsInfo card : cards) {
                                // Cards without a column are skipped, so three cards with one
                                // lacking a column give two entries.
                                if (card.getColumnInfo() != null) {
                                    columns.add(card.getColumnInfo());
                                }
                            }
                        }
                        return columns;
                    }
                });
    }
}
