package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 上传资讯主体回调
 */

final class UploadResponseAdapter extends ProtobufResponseParser {
    /**
     * Only the base code of the response is handed to the callback. The cast relies on the
     * request having been built with ArticleResponse.class.
     */
    @Override
    protected final Object parse(Object data) {
        ArticleResponse response = (ArticleResponse) data;
        return response.base.code;
    }

    public UploadResponseAdapter(ResultCallback callback) {
        super(callback);
    }
}
