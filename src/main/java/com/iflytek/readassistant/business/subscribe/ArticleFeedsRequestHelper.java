/*
 * Starts a request for one page of recommended articles for an action and a time point.
 * sendRequest checks its arguments, then gives them, with itself, to a new ArticleFeedsUidCallback
 * and asks UidJudger for a uid. The request is built and sent only from that callback's onSuccess,
 * after the uid is available.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * <p>根据不同的行为获取推荐文章列表的请求</p>
 */
public final class ArticleFeedsRequestHelper {

    /**
     * 获取推荐文章列表
     *
     * @param action 行为
     * @param time   时间点
     * @param templateList 封面模板列表
     * @param callback     结果回调
     */
    public final void sendRequest(String action, long time,
                                   List<ImageTemplate> templateList, ResultCallback<ListenDetail> callback) {
        Logger.debug("GetArticleFeedsRequestHelper", "sendRequest()| count= 10"
                + " action= " + action + " time= " + time);

        // A null or empty action, a negative time, or a null or empty template list fails through
        // the callback with code 300006, and no uid lookup starts; a time of 0 is accepted.
        if (StringUtils.isEmpty(action) || time < 0
                || CollectionUtils.isEmpty(templateList)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }

        // 取得uid后再发送请求
        UidJudger.judgeUid(new ArticleFeedsUidCallback(this, action, time, templateList, callback));

    }
}
