/*
 * Waits for the uid check and then builds and sends the upload-share-article request from the
 * values gathered in ShareModelImpl.uploadShareArticle. On success it checks the article fields
 * the type code needs, fills a ShareArticle and an UploadShareArticleRequest, and sends command
 * "1006" with an ArticleShareConverter as the response callback. A failed uid check or missing
 * article field ends in an error on the same callback, and no request is sent.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareArticle;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadShareArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadShareArticleResponse;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * UID校验回调，成功后上传分享的文章
 *
 */
final class UploadShareArticleCallback implements UidCallback {
	final ShareRequestState requestState;
	final ArticleInfo articleInfo;
	
	final String type;
	final String source;
	final String schannel;
	final String speakerId;
	final String bgMusicId;

	
	/**
	 * Speed from the broadcast settings; always sent, even when rateGain is false.
	 */
	final int rate;
	final boolean rateGain;
	
	final ResultCallback callback;
	
	UploadShareArticleCallback(ShareRequestState requestState,ArticleInfo articleInfo, String type,
			String source, String schannel, String speakerId,String bgMusicId,
			int rate, boolean rateGain,ResultCallback callback) {
		super();
		this.requestState = requestState;
		this.articleInfo =articleInfo;
		this.type = type;
		this.source = source;
		this.schannel = schannel;
		this.speakerId = speakerId;
		this.bgMusicId = bgMusicId;
		this.rate = rate;
		this.rateGain = rateGain;
		this.callback = callback;
	}

	/**
	 * Every value is copied into a local first; a missing required article field reports "300006"
	 * and returns before anything is sent.
	 */
	@Override
	public void onSuccess() {
		Logger.log("UploadShareArticleRequestHelper", "sendActionRequest() | uid success");
	    ArticleInfo articleInfo = this.articleInfo;
		
		String type = this.type;
        String source = this.source;
        String schannel = this.schannel;
        
        String speakerId = this.speakerId;
        String bgMusicId = this.bgMusicId;
        
        int rate = this.rate;
        boolean rateGain = this.rateGain;
        
        ResultCallback callback = this.callback;
        
		UploadShareArticleRequest uploadShareArticleRequest = new UploadShareArticleRequest();
		ShareArticle reqArticle = new ShareArticle();

		String articleId = "";
        // Types "2" and "4" refer to articles the server already has, so only the article id is
        // sent; e.g. a column article with an empty id fails here.
        if(type.equals("2") || type.equals("4")) {
        	articleId = articleInfo.getArticleId();
        	if (StringUtils.isEmpty(articleId)) {
    			Logger.log("UploadShareArticleRequestHelper",
    					"sendRealRequest() | articleId is null");
    			CallbackUtils.notifyError(callback,
    					"300006", "", -1L);
    			return;
    		}
            reqArticle.articleId = articleId;
        }else { //1,3类型才需要传提供的文章内容
        	// Types "1" and "3" (and any other type code) need the article itself: title and
        	// content are required, while the source URL is added only when present.
        	String title = articleInfo.getTitle();
        	if (StringUtils.isEmpty(title)) {
    			Logger.log("UploadShareArticleRequestHelper",
    					"sendRealRequest() | title is null");
    			CallbackUtils.notifyError(callback,
    					"300006", "", -1L);
    			return;
    		}
        	reqArticle.title = title;
        	
        	String content = articleInfo.getContent();
        	if (StringUtils.isEmpty(content)) {
    			Logger.log("UploadShareArticleRequestHelper",
    					"sendRealRequest() | content is null");
    			CallbackUtils.notifyError(callback,
    					"300006", "", -1L);
    			return;
    		}
        	reqArticle.content=content;
        	String sourceUrl = articleInfo.getSourceUrl();
        	if (!StringUtils.isEmpty(sourceUrl)) {
        		reqArticle.sourceUrl=sourceUrl;
    		}
		}
        
        // 合成设置参数
  		if (!StringUtils.isEmpty(speakerId)) {
			// Speaker and background music ids are set only when non-empty, so a missing speaker
			// or track leaves those fields at their defaults.
			reqArticle.speakerId = speakerId;
		}
		if (!StringUtils.isEmpty(bgMusicId)) {
			reqArticle.bgMusicId = bgMusicId;
		}
		reqArticle.rate = rate;
		reqArticle.rateGain = rateGain;
		
		//文章参数封装
		uploadShareArticleRequest.reqArticle = reqArticle;
		
		// Type is always set, while source and channel are skipped when empty; an unknown share
		// channel therefore sends no channel at all.
		uploadShareArticleRequest.type = type;
        if (!StringUtils.isEmpty(source)) {
        	uploadShareArticleRequest.source = source;
		}
        if (!StringUtils.isEmpty(schannel)) {
        	uploadShareArticleRequest.schannel = schannel;
		}
        
		
		// The payload object is passed to the builder and also used to build the request params,
		// so both come from the same config.
		Class<UploadShareArticleResponse> responseClz = UploadShareArticleResponse.class;
		ProtoRequestConfig payload = new ProtoRequestConfig();
		RequestBuilder.create(responseClz, payload)
		.setCmd("1006")
		.setVersion("1.0")
		.setTag(
				"Business_ProtobufRequest")
		.setCallback(
				new ArticleShareConverter(callback))
		.setUrl(
				"https://api.reader.example/article")
		.setBody(uploadShareArticleRequest)
		.setParams(ParamsProvider.getInstance().buildParams(payload))
		.send();
	}
	/**
	 * Uid failure uses code "300004", separate from the "300006" used for bad article input, so
	 * callers can tell the two cases apart.
	 */
	@Override
	public void onFailure() {
		Logger.log("UploadShareArticleRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback,
				"300004", "", -1L);
	}
	
}
