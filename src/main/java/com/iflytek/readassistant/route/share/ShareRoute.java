package com.iflytek.readassistant.route.share;

import android.content.Context;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.share.config.ShareConfig;

/**
 * 分享
 */
public interface ShareRoute {
    /**
     * 分享文章。
     *
     * @param activity          分享来源页面。
     * @param articleInfo       文章对象。
     * @param articleSource     文章来源。
     * @param shareMode         分享模式，可选值包括{@link com.iflytek.readassistant.route.share.config.ShareMode}中的分享模式。
     * @param shareConfig       分享配置。
     * @param shareCallback     分享回调。
     */
    void shareArticle(Context activity, ArticleInfo articleInfo,
                      ArticleSource articleSource,
                      int shareMode,
                      ShareConfig shareConfig,
                      ShareCallback shareCallback);

    /**
     * 分享URL。
     *
     * @param activity     分享来源。
     * @param webUrl       分享URL。
     * @param shareConfig  分享配置。
     * @param shareCallback 分享回调。
     */
    void shareUrlParseArticle(Context activity, String webUrl,
                              ShareConfig shareConfig,
                              ShareCallback shareCallback);

    /**
     * 分享自定义内容。
     *
     * @param activity     分享来源。
     * @param shareTitle   自定义分享标题。
     * @param shareContent 自定义分享内容。
     * @param shareUrl     自定义分享URL。
     * @param shareCallback 分享回调。
     */
    void shareCustom(Context activity, String shareTitle, String shareContent, String shareUrl,
                     ShareConfig shareConfig,
                     ShareCallback shareCallback);

    /**
     * 分享图片。
     *
     * @param activity    分享来源。
     * @param imageUrl     图片uri。
     * @param shareCallback 分享回调。
     */
    void sharePicture(Context activity, String imageUrl,
                      ShareConfig shareConfig,
                      ShareCallback shareCallback);

    /**
     * 分享应用。
     *
     * @param activity     分享来源。
     * @param shareCallback 分享回调。
     */
    void shareApp(Context activity,
                  ShareConfig shareConfig,
                  ShareCallback shareCallback);

    /**
     * 分享文件。
     *
     * @param activity        分享来源。
     * @param documentContent 文档内容。
     * @param shareCallback    分享回调。
     */
    void shareDocument(Context activity, Object documentContent,
                       ShareConfig shareConfig,
                       ShareCallback shareCallback);
}
