/*
 * Builds one paged book-card request and sends it; the decoded protobuf reply is turned into a
 * ListResponseResult before it reaches the caller's callback. request() always pages with type
 * "list", while send() is shared, package-private, with HotBooksLoader, which passes "hot" and
 * offset 0. Each call sends exactly one request, and the parser subclass is the only place the
 * reply is read.
 */
package com.iflytek.readassistant.business.novel.mall;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;

/**
 * Asks the server for book cards of the novel mall (command 3001, type "list" pages the classic
 * books from an offset, type "hot" gives the hot books); the result is a ListResponseResult of
 * CardsInfo.
 */
public class BookListRequester {

    /**
     * Sent as count with every request of either type, so a "hot" load, always at offset 0, asks
     * for a single page of 20.
     */
    private static final int PAGE_SIZE = 20;

    public void request(int offset, ResultCallback callback) {
        send("list", offset, callback);
    }

    /**
     * type picks the server list ("list" or "hot"), and offset is sent as given, with no check on
     * its range.
     */
    static void send(String type, int offset, ResultCallback callback) {
        ArticleRequest body = new ArticleRequest();
        body.type = type;
        body.offset = offset;
        body.count = PAGE_SIZE;
        // The same config object is handed to the builder and to buildParams, so both are built
        // from one instance.
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(ArticleFeedsResponse.class, config)
                .setCmd("3001")
                .setVersion("1.0")
                .enableGzip()
                .setTag("Business_ProtobufRequest")
                .setCallback(new ProtobufResponseParser(callback) {
                    // parse receives the decoded reply; the cast below relies on the builder
                    // having been created with ArticleFeedsResponse.class.
                    @Override
                    protected Object parse(Object response) {
                        ArticleFeedsResponse feeds = (ArticleFeedsResponse) response;
                        ListResponseResult result = new ListResponseResult();
                        // Sections go through ModelConverter.convertSections, and hasMore is
                        // copied unchanged so the caller can tell whether asking with a later
                        // offset may return more.
                        result.setDataList(ModelConverter.convertSections(feeds.sections));
                        result.setHasMore(feeds.hasMore);
                        return result;
                    }
                })
                .setUrl("http://gateway.example/kting/book")
                .setBody(body)
                .setParams(ParamsProvider.getInstance().buildParams(config))
                .send();
    }
}
