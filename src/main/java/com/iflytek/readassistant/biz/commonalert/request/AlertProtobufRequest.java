/*
 * Parses the response of the alert request. It casts the decoded data to ArticleResponse and turns
 * its alert field into an AlertMessage, which is null when the alert is absent or incomplete.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;

final class AlertProtobufRequest extends ProtobufResponseParser {

    public AlertProtobufRequest(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object data) {
        // Expects a non-null ArticleResponse; any other object fails the cast.
        ArticleResponse response = (ArticleResponse) data;
        return AlertMessage.create(response.alert);
    }
}
