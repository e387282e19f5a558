/*
 * Converts article data to and from MetaArticleInfo: one path wraps an ArticleInfo for storage and
 * packs three of its fields into a JSON extra string, and the other rebuilds an ArticleInfo from
 * an ArticleDbEntity row and unpacks the same extra keys. Both return null for null input, and
 * JSON errors are logged rather than thrown, which leaves a partly filled result.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource2;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.MetaArticleInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.model.UrlPolicy;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.readassistant.dependency.base.model.article.ArticleStatusHelper;
import com.iflytek.readassistant.dependency.generated.db.server.ArticleDbEntity;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 转化工具
 */

public final class MetaArticleInfoUtils {

    //封装到meta数据类中,产生一个文章数据
   public static MetaArticleInfo generateMetaArticleInfo(ArticleInfo articleInfo, TtsSource ttsSource) {
        if (articleInfo == null) {
            return null;
        } else {
            MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
            //生成唯一标识
            metaArticleInfo.setOriginId(OriginIdUtils.buildOriginId(articleInfo, ttsSource));
            metaArticleInfo.setArticleInfo(articleInfo);
            //存放额外参数
            JSONObject extra = new JSONObject();

            try {
                // putOpt skips a null value, so a missing source page leaves its key out of the
                // extra.
                extra.putOpt("source_page", articleInfo.getSourcePage());
                extra.putOpt("result_from", articleInfo.getResultFrom());
                // These three keys must match the ones parseFromDBData reads back.
                extra.putOpt("url_policy", articleInfo.getUrlPolicy().getCode());
            } catch (Exception e) {
                // If getUrlPolicy() returns null, the call throws and is caught here, and extra
                // keeps only the keys written before it.
                Logger.error("MetaArticleInfoUtils", "generateMetaArticleInfo()| error happened", e);
            }

            // For example, source page "home" and result-from 3 give a string such as
            // {"source_page":"home","result_from":3,"url_policy":<code>}.
            metaArticleInfo.setExtra(extra.toString());
            return metaArticleInfo;
        }
    }

    //解析数据库中的文章数据
    public static MetaArticleInfo parseFromDBData(ArticleDbEntity entity) {
        if (entity == null) {
            return null;
        } else {
            MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
            metaArticleInfo.setOriginId(entity.getOriginId());
            //设置文章参数
            ArticleInfo articleInfo = new ArticleInfo();
            metaArticleInfo.setArticleInfo(articleInfo);
            articleInfo.setArticleId(entity.getArticleId());
            articleInfo.setTitle(entity.getTitle());
            articleInfo.setContentUrl(entity.getContentUrl());
            // The author, subscribe, media and image-list columns hold JSON text that JsonUtils
            // decodes into their model types.
            articleInfo.setAuthorInfo(JsonUtils.parseObject(entity.getAuthorInfo(), ArticleSource2.class));
            // getUpdateTime, getStatus, getSynthetic, getDuration, getBroadcastCount and getSort
            // are unboxed directly, so each of those columns must be non-null in the row.
            articleInfo.setUpdateTime(entity.getUpdateTime().longValue());
            articleInfo.setMiddleImageList(JsonUtils.parseList(entity.getMiddleImageList(), ImageData.class));
            articleInfo.setShareUrl(entity.getShareUrl());
            articleInfo.setType(ArticleStatusHelper.fromCode(entity.getType()));
            articleInfo.setTemplate(entity.getTemplate());
            articleInfo.setStatus(entity.getStatus().intValue());
            articleInfo.setContent(entity.getContent());
            articleInfo.setSourceName(entity.getSourceName());
            articleInfo.setSubscribeInfo(JsonUtils.parseObject(entity.getSubscribeInfo(), SubscribeInfo.class));
            articleInfo.setMediaInfo(JsonUtils.parseObject(entity.getMediaInfo(), ArticleLabel.class));
            articleInfo.setSourceUrl(entity.getSourceUrl());
            articleInfo.setLargeImageList(JsonUtils.parseList(entity.getLargeImageList(), ImageData.class));
            articleInfo.setSynthetic(entity.getSynthetic().booleanValue());
            articleInfo.setDuration(entity.getDuration().longValue());
            articleInfo.setBroadcastCount(entity.getBroadcastCount().intValue());
            articleInfo.setSort(entity.getSort().longValue());
            String extra = entity.getExtra();
            // A null or empty extra skips parsing and leaves source page, result-from and URL
            // policy at the ArticleInfo defaults.
            if (!StringUtils.isEmpty(extra)) {
                try {
                    JSONObject json = new JSONObject(extra);
                    // In valid JSON, a missing key reads as "" for source_page and as 0 for
                    // result_from and url_policy; that 0 is then mapped through
                    // UrlPolicy.fromCode.
                    articleInfo.setSourcePage(json.optString("source_page"));
                    articleInfo.setResultFrom(json.optInt("result_from"));
                    articleInfo.setUrlPolicy(UrlPolicy.fromCode(json.optInt("url_policy")));
                } catch (Exception e) {
                    Logger.error("MetaArticleInfoUtils", "parseFromDBData()| error happened", e);
                }
            }

            // The raw extra string is kept even when it failed to parse, so the stored text
            // round-trips unchanged.
            metaArticleInfo.setExtra(extra);
            return metaArticleInfo;
        }
    }


}
