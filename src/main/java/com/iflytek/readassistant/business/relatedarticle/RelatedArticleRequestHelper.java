/*
 * Entry point for fetching articles related to a given article: it checks the id, runs the user-id
 * check, and leaves the request itself to RelatedArticleUidCallback.
 */
package com.iflytek.readassistant.business.relatedarticle;

import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * @ClassName: RelatedArticleRequestHelper
 * @Description:
 * <li>获得文章相关相关信息</li>
 */
public final class RelatedArticleRequestHelper {
	public final void requestRelatedArticles(String articleId, List<ImageTemplate> templates,
											 ResultCallback<ListenDetail> callback) {
		Logger.debug("GetRelatedArticleRequestHelper", "sendRequest()| articleId= " + articleId);
		// An empty article id fails at once through the callback, skipping the user-id check and
		// the network call.
		if (StringUtils.isEmpty((CharSequence) articleId)) {
			CallbackUtils.notifyError(callback, "300006", "", -1L);
		} else {
			UidJudger.judgeUid(new RelatedArticleUidCallback(this, articleId, templates, callback));
		}
	}
}
