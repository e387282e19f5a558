/*
 * Turns the server's reply to an upload-share-article request into a ShareItemInfo for the
 * caller's callback, keeping only the share link. It is used as the callback of that request, so a
 * successful upload reaches the caller as a ShareItemInfo rather than the raw protobuf message.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.biz.share.data.ShareItemInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadShareArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 上传分享文章请求返回数据转换器
 *
 */
final class ArticleShareConverter extends ProtobufResponseParser {
	/**
	 * Keeps no state of its own; the result callback goes to the parent parser.
	 */
	public ArticleShareConverter(ResultCallback callback) {
		super(callback);
	}

	/**
	 * Expects an UploadShareArticleResponse; any other type throws ClassCastException. Only the
	 * share URL is copied.
	 */
	@Override
	protected final Object parse(Object obj) {
		ShareItemInfo shareItemInfo = new ShareItemInfo();
		UploadShareArticleResponse response = (UploadShareArticleResponse) obj;
		shareItemInfo.setLink(response.shareUrl);
		return shareItemInfo;
	}
}
