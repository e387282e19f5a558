/*
 * Parses an UploadListenEventResponse into SyncEvent objects for the callback held by the base
 * ProtobufResponseParser. It follows the same rules as UploadListenEventResponseParser: null
 * conversions are skipped, and a missing or empty results array yields an empty list.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.generated.proto.message.ListenEventResult;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "根据听友夹版本号获取事件处理结果"解析
 */
final class UploadListenEventVersionParser extends ProtobufResponseParser {

	public UploadListenEventVersionParser(final ResultCallback callback) {
		super(callback);
	}

	@Override
	protected final Object parse(Object response) {

		// The cast matches UploadListenEventResponse.class passed to RequestBuilder.create in
		// UploadListenEventVersionAction; a null response would throw when results is read.
		UploadListenEventResponse uploadListenEventResponse = (UploadListenEventResponse)response;
		// syncEventList
		List<SyncEvent> syncEventList = new ArrayList<>();
		ListenEventResult[] resultArray = uploadListenEventResponse.results;
		if(!CollectionUtils.isEmpty(resultArray)) {
			for (ListenEventResult result : resultArray) {
				SyncEvent syncEvent = SyncEvent.fromResult(result);
				if (syncEvent != null) {
					syncEventList.add(syncEvent);
				}
			}

		}
		return syncEventList;
	}
}
