package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.biz.network.protobuf.common.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.nano.ArticleResponse;
import com.iflytek.ys.core.callback.RequestCallback;

/**
 * 上传资讯主体回调
 */

final class UploadResponseAdapter extends ProtobufResponseParser {
    /**
     * Only the base part of the response is converted for the callback. The cast relies on the
     * request having been built with ArticleResponse.class.
     */
    @Override
    protected final Object convertData(Object data) {
        ArticleResponse response = (ArticleResponse) data;
        return ModelConverter.convert(response.base);
    }

    public UploadResponseAdapter(RequestCallback callback) {
        super(callback);
    }
}
