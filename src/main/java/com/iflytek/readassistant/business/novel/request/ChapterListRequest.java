/*
 * Sends one request for a page of a book's chapter list and converts the reply, chapter by
 * chapter, into BookChapter models. Body and Response are NanoMessage types whose constructors
 * name their fields. The builder is created with Response.class so parse can cast the decoded
 * reply. The callback receives a ListResponseResult that holds the converted chapters in the order
 * the server sent them, plus the server's hasMore flag.
 */
package com.iflytek.readassistant.business.novel.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.NanoMessage;
import com.iflytek.readassistant.dependency.generated.common.entity.ChapterItem;
import com.iflytek.readassistant.dependency.model.BookChapter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for a page of a book's chapter list (command 3002): the chapters of the book
 * from one source site, starting at the given sort.
 */
public final class ChapterListRequest {

    /** Request body: novelId, sourceId, sort. */
    public static final class Body extends NanoMessage {
        public String novelId, sourceId;
        public long sort;

        public Body() {
            // The names given to super match the public fields declared above, one name per field.
            super("novelId", "sourceId", "sort");
        }
    }

    /** Response: chapters, hasMore. */
    public static final class Response extends NanoMessage {
        public ChapterItem[] chapters;
        public boolean hasMore;

        public Response() {
            // Same rule as Body: the field names passed here are those of chapters and hasMore.
            super("chapters", "hasMore");
        }
    }

    public void request(String novelId, String sourceId, long sort,
                        ResultCallback<ListResponseResult<BookChapter>> callback) {
        Body body = new Body();
        body.novelId = novelId;
        body.sourceId = sourceId;
        body.sort = sort;
        // One config instance feeds both the builder and buildParams.
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(Response.class, config)
                .setCmd("3002")
                .setVersion("1.0")
                .enableGzip()
                .setTag("Business_ProtobufRequest")
                .setCallback(new ProtobufResponseParser(callback) {
                    @Override
                    protected Object parse(Object response) {
                        // The cast holds because RequestBuilder.create was given Response.class.
                        Response chapterResponse = (Response) response;
                        List<BookChapter> chapters = new ArrayList<>();
                        // The list is built in reply order, so position i of the result is the
                        // i-th ChapterItem of the reply.
                        for (ChapterItem item : chapterResponse.chapters) {
                            // Each ChapterItem yields one BookChapter through
                            // ModelConverter.convertNode; nothing is filtered or merged.
                            chapters.add(ModelConverter.convertNode(item));
                        }
                        ListResponseResult<BookChapter> result = new ListResponseResult<>();
                        result.setDataList(chapters);
                        // hasMore is passed through as the server sent it, for deciding whether to
                        // request a further page.
                        result.setHasMore(chapterResponse.hasMore);
                        return result;
                    }
                })
                .setUrl("http://gateway.example/kting/book")
                .setBody(body)
                .setParams(ParamsProvider.getInstance().buildParams(config))
                .send();
    }
}
