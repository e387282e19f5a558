/*
 * Sends the listen-event upload once the uid check succeeds. UploadListenEventRequestHelper
 * creates it with the folder version, the events and the result callback, and hands it to
 * UidJudger. onSuccess converts the events to protobuf, builds a gzip request with cmd "8010" and
 * routes the reply through UploadListenEventResponseParser to the callback. onFailure reports
 * error "300004".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventVersionResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class UploadListenEventAction implements UidCallback {
	final UploadListenEventRequestHelper owner;
	final long version;
	/**
	 * A raw list, read back in onSuccess as ReqListenEventInfo elements; any other element type
	 * fails with ClassCastException in the loop.
	 */
	final List reqEvents;
	final ResultCallback callback;

	UploadListenEventAction(UploadListenEventRequestHelper uploadListenEventRequestHelper, long version,
	                        List list, final ResultCallback callback) {
		this.owner = uploadListenEventRequestHelper;
		this.version = version;
		this.reqEvents = list;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.d("UploadListenEventSyncRequestHelper", "sendActionRequest() | uid success");

		long version = this.version;
		List<ReqListenEventInfo> reqEvents = this.reqEvents;
		final ResultCallback callback = this.callback;

		// 请求消息体
		ArticleRequest requestMsg = new ArticleRequest();

		requestMsg.version = version;
		// 组装请求事件信息
		List<ReqListenEvent> reqListenEventList = new ArrayList<>();
		for (ReqListenEventInfo reqListenEventInfo : reqEvents) {
			// Events that convert to null are dropped without notice, so the server may receive
			// fewer events than were passed in, for example 2 out of 3, or an empty array.
			ReqListenEvent reqListenEvent = ReqListenEventInfo.toReqListenEvent(reqListenEventInfo);
			if (reqListenEvent != null) {
				reqListenEventList.add(reqListenEvent);
			}
		}
		requestMsg.reqEvents = reqListenEventList.toArray(new ReqListenEvent[0]);

		// The request params are built from the same config object that is passed to the builder.
		ProtoRequestConfig requestConfig = new ProtoRequestConfig();
		// 构造并发送请求
		RequestBuilder.create(UploadListenEventVersionResponse.class, requestConfig)
				.setCmd("8010")
				.setVersion("1.0")
				.enableGzip()
				.setTag("Business_ProtobufRequest")
				.setCallback(new UploadListenEventResponseParser(callback))
				.setUrl("https://api.readerapp.example/sync/listenfolder")
				.setBody(requestMsg)
				.setParams(ParamsProvider.getInstance().buildParams(requestConfig))
				.send();
	}

	@Override
	public final void onFailure() {
		Logger.d("UploadListenEventSyncRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback, "300004",
				"", -1L);
	}
}
