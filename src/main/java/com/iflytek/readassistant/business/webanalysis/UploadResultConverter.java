/*
 * Reduces an action response to the base code alone, which becomes the value passed to the
 * callback; the cast relies on the request having been built for ActionResponse.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.generated.proto.model.ActionResponse;
import com.iflytek.ys.core.callback.ResultCallback;

final class UploadResultConverter extends ProtobufResponseParser {

    public UploadResultConverter(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object response) {
        return ((ActionResponse) response).base.code;
    }
}
