/*
 * Turns a decoded feed reply into a ListenDetail for the caller; the ResultCallback given to the
 * constructor goes straight to the ProtobufResponseParser base.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * <p>获取推荐文章列表的回调</p>
 */
final class ArticleFeedsResponseCallback extends ProtobufResponseParser {

    public ArticleFeedsResponseCallback(ResultCallback<ListenDetail> callback) {
        super(callback);
    }

    @Override
    protected Object parse(Object response) {
        // The cast relies on ArticleFeedsUidCallback sending with ArticleFeedsResponse as the
        // response class; only hasMore and sections are copied, and sections become the chapters.
        ArticleFeedsResponse resp = (ArticleFeedsResponse) response;
        ListenDetail listenDetail = new ListenDetail();
        listenDetail.setHasMore(resp.hasMore);
        listenDetail.setChapters(ModelConverter.convertSections(resp.sections));
        return listenDetail;
    }

}
