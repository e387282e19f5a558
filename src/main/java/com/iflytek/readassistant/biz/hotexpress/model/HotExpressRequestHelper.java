/*
 * Starts a hot-express feed page request, logging its parameters and leaving the send to
 * HotExpressRequestCallback once UidJudger's user-id check completes.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ChapterPage;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 热点资讯数据请求
 * 
 *
 */
public final class HotExpressRequestHelper {
	
	/**
	 * 热点资讯数据请求
	 */
    public final void sendRequest(String action, long sort, ResultCallback<ChapterPage> callback) {
    	
        Logger.debug("GetHotExpressRequestHelper", "sendRequest() | action = " + action + ", sort = " + sort +
                ", count = 20");

        UidJudger.judgeUid(new HotExpressRequestCallback(this, action, sort, callback));
    }
}
