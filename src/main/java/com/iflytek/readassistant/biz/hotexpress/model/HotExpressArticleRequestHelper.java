/*
 * Starts a hot-express article page request by logging its parameters and handing a
 * HotExpressArticleCallback to UidJudger, which sends it only after the user-id check.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 热点资讯数据请求
 * 
 *
 */
public final class HotExpressArticleRequestHelper {

    /**
     * The timestamp becomes the request's sort value; the logged count of 10 is the one fixed in
     * the callback.
     */
    public final void sendRequest(String action, long timestamp, List<ImageTemplate> templates,
            ResultCallback<ListenDetail> callback) {        
        Logger.debug("GetHotExpressArticleRequestHelper",
                "sendRequest() action= " + action + " sort= " + timestamp
                        + " count= 10");
        UidJudger.judgeUid(new HotExpressArticleCallback(this, action, timestamp, templates, callback));
    }

}
