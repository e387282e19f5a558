/*
 * Entry point for uploading a user article. A null article is reported as an error through
 * CallbackUtils with no callback; otherwise UidJudger checks the uid, and
 * UploadUserArticleCallback sends the request when the check succeeds.
 */
package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上传资讯信息请求工具类
 */

public final class UploadUserArticleRequestHelper {

    /**
     * 上传用户资讯
     *
     * @param articleInfo 资讯信息
     */
    public final void uploadUserArticle(ArticleInfo articleInfo) {
        Logger.debug("UploadUserArticleRequestHelper", "sendRequest()| articleInfo= " + articleInfo);
        if (articleInfo == null) {
            CallbackUtils.notifyError(null, "300006", "", -1L);
            return;
        }

        // 先校验uid，再发送请求
        UidJudger.judgeUid(new UploadUserArticleCallback(this, articleInfo));
    }


}
