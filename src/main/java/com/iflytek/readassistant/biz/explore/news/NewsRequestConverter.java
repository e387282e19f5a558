/*
 * Turns the decoded NewsRequestProto response into a ListenDetail, the type NewsResultCallback
 * casts its result body to; the callback is handed to ProtobufResponseParser at construction.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.nano.NewsRequestProto;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 新闻请求结果解析
 */

final class NewsRequestConverter extends ProtobufResponseParser {

    public NewsRequestConverter(ResultCallback callback) {
        super(callback);//设置回调
    }

    /**
     * The cards become the ListenDetail chapters; the series becomes its folder.
     */
    @Override
    protected final Object parse(Object object) {
        // The cast relies on the response class being NewsRequestProto, which
        // UserNewsRequestCallback sets when it builds the request; the proto's position is mapped
        // with convertSong.
        NewsRequestProto newsRequestProto = (NewsRequestProto) object;
        ListenDetail listenDetail = new ListenDetail();
        listenDetail.setPosition(ModelConverter.convertSong(newsRequestProto.position));
        listenDetail.setFolder(ModelConverter.convertSeries(newsRequestProto.series));
        listenDetail.setChapters(ModelConverter.convertSections(newsRequestProto.chapters));
        return listenDetail;
    }
}
