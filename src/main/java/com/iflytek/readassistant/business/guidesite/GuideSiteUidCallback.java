/*
 * Runs the guide-site request once the user-id check finishes: on success it sends an encrypted,
 * gzipped protobuf request whose reply is parsed by GuideSiteInfoParser and delivered to the
 * stored callback; on failure it reports an error to that same callback.
 */
package com.iflytek.readassistant.business.guidesite;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.GuideSiteInfoResponse;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * @ClassName: GuideSiteUidCallback
 */
final class GuideSiteUidCallback implements UidCallback {

	final GuideSiteInfoRequestHelper requestHelper;

	final ResultCallback callback;

	GuideSiteUidCallback(GuideSiteInfoRequestHelper requestHelper, ResultCallback callback) {
		this.requestHelper = requestHelper;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetGuideSiteInfoRequestHelper", "sendActionRequest() | uid success");
		ResultCallback resultListener = this.callback;
        // No fields are set on the body, so the command and version are the only request-specific
        // values here.
        ArticleRequest articleRequest = new ArticleRequest();
        // One config instance is given to both RequestBuilder.create and
        // ParamsProvider.buildParams.
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder<GuideSiteInfoResponse> request = RequestBuilder.create(GuideSiteInfoResponse.class, config);
        request.setCmd("1022").setVersion("1.0").enableGzip().enableEncrypt().setTag("Business_ProtobufRequest")
                .setCallback(new GuideSiteInfoParser(resultListener)).setUrl(
                "http://api.service.example/article").setBody(articleRequest)
                .setParams(ParamsProvider.getInstance().buildParams(config)).send();

	}

	@Override
	public final void onFailure() {
		Logger.debug("GetGuideSiteInfoRequestHelper", "uidError() | uid error");
		// Failure of the id check is reported through the callback instead of sending the request.
		CallbackUtils.notifyError(this.callback, "300004", "", -1L);

	}
}
