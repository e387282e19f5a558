/*
 * Converts a decoded subscription-article reply into a ListenDetail holding the more-pages flag,
 * the series as its folder and the chapters, and returns it as the parsed result for the
 * ResultCallback given at construction.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * <p>获取订阅文章列表的回调</p>
 */
public final class SubArticleResponseCallback extends ProtobufResponseParser {

    public SubArticleResponseCallback(ResultCallback<ListenDetail> callback) {
        super(callback);
    }

    @Override
    protected Object parse(Object response) {
        // The cast relies on SubArticleRequestHelper sending with SubArticleResponse as the
        // response class; a reply of any other type would throw ClassCastException.
        SubArticleResponse resp = (SubArticleResponse) response;
        ListenDetail listenDetail = new ListenDetail();
        listenDetail.setHasMore(resp.hasMore);
        listenDetail.setFolder(ModelConverter.convertSeries(resp.series));
        listenDetail.setChapters(ModelConverter.convertSections(resp.chapters));
        return listenDetail;
    }
}
