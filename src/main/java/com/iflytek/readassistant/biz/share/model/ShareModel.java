package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.biz.share.data.ShareItemInfo;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 分享模块的model
 *
 */
public interface ShareModel extends BaseModel {

    /**
     * 分享网页至其他平台
     *
     * @param context 上下文
     * @param shareActivityInfo 分享目标信息
     */
    void shareWebPage(Context context, ShareActivityInfo shareActivityInfo, String contentTitle,
                      String contentUrl, String contentText, Bitmap bitmap);

    /**
     * 分享图片至其他平台
     *
     * @param shareActivityInfo 分享目标信息
     * @param bitmap bitmap to be shared
     */
    void shareImage(Context context, ShareActivityInfo shareActivityInfo, Bitmap bitmap);

    /**
     * 上传分享的文章
     *
     * @param articleInfo 具体文章详情
     * @param articleSource 文章来源类型
     * @param shareMode 分享模式
     * @param shareChannel 目标分享渠道
     *
     * @param callback 异步回调
     */
    void uploadShareArticle(ArticleInfo articleInfo, ArticleSource articleSource, int shareMode,
                            ShareMedia shareChannel, ResultCallback<ShareItemInfo> callback);
}
