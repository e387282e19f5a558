/*
 * Requests article detail content from the server for a detail type and a list of article ids.
 * requestArticleDetail first checks the type, then waits on UidJudger for a user id. On success,
 * sendActionRequest builds an ArticleRequest and sends it as a gzip-enabled protobuf request, and
 * ArticleDetailParser filters the reply before it reaches the caller's callback. On failure,
 * uidError reports an error code to that callback instead.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取文章详情(文章内容)请求类
 */
public final class ArticleDetailRequestHelper {
	
	/**
	 * 请求文章详情(文章内容)
	 * @param type 详情类型
	 * @param articleIdList 文章id列表
	 * @param callback 文章详情回调 {@link ArticleInfo}
	 */
	public final void requestArticleDetail(final String type, final List<String> articleIdList,
								final ResultCallback<List<ArticleInfo>> callback) {
		Logger.debug("GetArticleDetailRequestHelper", "sendRequest()| type= " + type
				+ " articleIdList= " + articleIdList);
		//[1]判断参数合法性
		if(StringUtils.isEmpty((CharSequence)type)) {
			CallbackUtils.notifyError(callback, "300006", "", -1L);
			return;
		}
		
		//[2]获取用户id后发起请求
		UidJudger.judgeUid(new UidCallback() {
			@Override
			public void onSuccess() {
				sendActionRequest(type, articleIdList, callback);
			}
			
			@Override
			public void onFailure() {
				uidError(callback);
			}
		});
	}
	
	/**
	 * 请求文章详情(文章内容)
	 * @param type 详情类型
	 * @param articleIdList 文章id列表
	 * @param callback 文章详情回调 {@link ArticleInfo}
	 */
	private void sendActionRequest(String type, List<String> articleIdList, ResultCallback<List<ArticleInfo>> callback) {
		Logger.debug("GetArticleDetailRequestHelper", "sendActionRequest() | uid success");
		//发起请求
		ArticleRequest articleRequest = new ArticleRequest();
		articleRequest.type = type;
		// With a null or empty list neither id field is set. Otherwise every id goes into
		// articleIds and the first is also copied into articleId. For example, ["a","b"] gives
		// articleIds {"a","b"} and articleId "a".
		if(!CollectionUtils.isEmpty(articleIdList)) {
			articleRequest.articleIds = articleIdList.toArray(new String[articleIdList.size()]);
			articleRequest.articleId = articleIdList.get(0);
		}
		// The same config instance goes to both the builder and ParamsProvider, so the request
		// parameters are built from the config this request uses.
		ProtoRequestConfig config = new ProtoRequestConfig();
		RequestBuilder.create(ArticleResponse.class, config)
				.setCmd("1007")
				.setVersion("1.0")
				.enableGzip()
				.setTag("Business_ProtobufRequest")
				.setCallback(new ArticleDetailParser(callback))
				.setUrl("http://gateway.example/kting/article")
				.setBody(articleRequest)
				.setParams(ParamsProvider.getInstance().buildParams(config))
				.send();
	}
	
	/**
	 * 用户id获取失败处理
	 */
	private void uidError(ResultCallback<List<ArticleInfo>> callback) {
		Logger.debug("GetArticleDetailRequestHelper", "uidError() | uid error");
		CallbackUtils.notifyError(callback, "300004", "", -1L);
	}
}
