/*
 * search and searchMore both go through send, which builds the request and sends it through
 * RequestBuilder. A ProtobufResponseParser turns the reply into a ListenDetail. The callback posts
 * a SearchResultEvent to the SEARCH bus only while the generation the request was sent in is still
 * current, so reset() silences every search sent before it. A page sent at offset 0 is marked as a
 * first search.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;

/**
 * Search request, command 1038: ArticleRequest{type = the SearchType name, article = the keywords,
 * offset, count 20} answered by ArticleFeedsResponse{sections, hasMore}.
 */
public class DefaultContentSearcher implements ContentSearcher {
    /** Raised by reset(); answers of older searches are dropped. */
    private int generation;

    @Override
    public void search(String keyWords, SearchType type) {
        // A new search starts at offset 0, which marks its event as a first search.
        send(keyWords, type, 0);
    }

    @Override
    public void searchMore(String keyWords, SearchType type, int offset) {
        send(keyWords, type, offset);
    }

    @Override
    public void reset() {
        // A search sent at generation 0 that answers after reset() has raised the value to 1 fails
        // the check 0 == 1, so its event is dropped.
        generation++;
    }

    private void send(final String keyWords, final SearchType type, final int offset) {
        // Captured before the request goes out, so the check in the callbacks tells whether
        // reset() ran in the meantime.
        final int sentGeneration = generation;
        ArticleRequest request = new ArticleRequest();
        request.type = type.name();
        request.article = keyWords;
        request.offset = offset;
        // Pages hold at most 20 results. searchMore passes the offset to start from, for example
        // 20 after one full page.
        request.count = 20;
        ResultCallback<ListenDetail> callback = new ResultCallback<ListenDetail>() {
            @Override
            public void onResult(ListenDetail detail, long id) {
                if (sentGeneration == generation) {
                    post(new SearchResultEvent("000000", null, type, keyWords, detail.getChapters(),
                            detail.isHasMore(), offset == 0));
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long id) {
                if (sentGeneration == generation) {
                    // A failed page carries no list and reports that more results remain.
                    post(new SearchResultEvent(errorCode, errorDesc, type, keyWords, null, true, offset == 0));
                }
            }
        };
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(ArticleFeedsResponse.class, config).setCmd("1038").setVersion("1.0")
                .setTag("Business_ProtobufRequest").setCallback(new ProtobufResponseParser(callback) {
                    @Override
                    protected Object parse(Object response) {
                        ArticleFeedsResponse resp = (ArticleFeedsResponse) response;
                        ListenDetail detail = new ListenDetail();
                        detail.setHasMore(resp.hasMore);
                        // The hasMore flag and the converted sections are copied as they come;
                        // they become the event's hasMore and list.
                        detail.setChapters(ModelConverter.convertSections(resp.sections));
                        return detail;
                    }
                })
                .setUrl("http://api.service.example/kting/article").setBody(request)
                .setParams(ParamsProvider.getInstance().buildParams(config)).send();
    }

    /**
     * Static because it uses no searcher state.
     */
    private static void post(SearchResultEvent event) {
        EventBusManager.getBus(EventBusType.SEARCH).post(event);
    }
}
