/*
 * Turns an UploadListenEventVersionResponse into a list of SyncEvent for the ResultCallback given
 * to the base ProtobufResponseParser. Each ListenEventResult goes through SyncEvent.fromResult.
 * Null conversions are skipped, and a null or empty results array gives an empty list rather than
 * an error.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.generated.proto.message.ListenEventResult;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadListenEventVersionResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "上传听友记录事件，并获取事件处理结果"解析
 */
final class UploadListenEventResponseParser extends ProtobufResponseParser {

	public UploadListenEventResponseParser(final ResultCallback callback) {
		super(callback);
	}

	@Override
	protected final Object parse(Object response) {

		// Assumes a non-null response of this type, matching the class passed to
		// RequestBuilder.create in UploadListenEventAction.
		UploadListenEventVersionResponse uploadListenEventResponse = (UploadListenEventVersionResponse)response;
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
