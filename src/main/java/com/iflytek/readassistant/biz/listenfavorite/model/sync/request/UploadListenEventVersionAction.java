/*
 * Waits for the uid check and then asks the server for event results by folder version alone.
 * UploadListenEventVersionRequestHelper builds it with the version and callback. onSuccess sends a
 * gzip request with cmd "8011" whose body holds only the version, and the reply is parsed by
 * UploadListenEventVersionParser. onFailure reports "300004" to the callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 监听Uid 并在uid获取成功之后发送请求
 */
final class UploadListenEventVersionAction implements UidCallback {

	final UploadListenEventVersionRequestHelper owner;
	final long version;
	final ResultCallback callback;

	UploadListenEventVersionAction(UploadListenEventVersionRequestHelper uploadListenEventVersionRequestHelper, final long version, final ResultCallback callback) {
		this.owner = uploadListenEventVersionRequestHelper;
		this.version = version;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.d("UploadListenEventSyncRequestHelper", "sendActionRequest() | uid success");
		// Uses the fields captured at construction, so the request carries the version given when
		// sendRequest was called.
		sendActionRequest(version, callback);
	}

	@Override
	public final void onFailure() {
		Logger.d("UploadListenEventSyncRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback, "300004",
				"", -1L);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void sendActionRequest(final long version, final ResultCallback callback) {

		// 请求消息体
		ArticleRequest requestMsg = new ArticleRequest();

		requestMsg.version = version;
		// As in UploadListenEventAction, this config both configures the builder and produces the
		// request params.
		ProtoRequestConfig requestConfig = new ProtoRequestConfig();
		// 构造并发送请求
		RequestBuilder.create(UploadListenEventResponse.class, requestConfig)
				.setCmd("8011")
				.setVersion("1.0")
				.enableGzip()
				.setTag("Business_ProtobufRequest")
				.setCallback(new UploadListenEventVersionParser(callback))
				.setUrl("https://api.readerapp.example/sync/listenfolder")
				.setBody(requestMsg)
				.setParams(ParamsProvider.getInstance().buildParams(requestConfig))
				.send();
	}
}
