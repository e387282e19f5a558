/*
 * Converts between the in-memory MetaData model and the MetaDataDbInfo row, and builds new
 * MetaData for articles and for user text. Media info and speaker travel as JSON strings in the
 * row. Article details go into an originData envelope of the form {"type":"article","data":{...}}.
 * buildArticleJson writes that envelope without title, content, content URL and media info, since
 * those have their own columns. extractArticleInfo parses the envelope back and fills those four
 * fields from the MetaData. The parsed ArticleInfo is kept as the MetaData tag, so later calls on
 * the same object skip parsing.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * 解析MetaData数据
 *
 */
public final class MetaDataUtils {

    /**
     * 将数据库文章元数据信息，转换为文章元数据，便于查看
     *
     * @param dbData
     * @return
     */
    public static MetaData dbToMetaData(MetaDataDbInfo dbData) {
        // Null in, null out; the other fields are copied one to one.
        if (null == dbData) {
            return null;
        }
        MetaData metaData = new MetaData();
        metaData.setOriginId(dbData.getOriginId());
        metaData.setTitle(dbData.getTitle());
        metaData.setContent(dbData.getContent());
        metaData.setContentUrl(dbData.getContentUrl());
        // Media info that fails to parse is logged and its setter is skipped, so the rest of the
        // row still converts. The speaker below is handled the same way.
        try {
            metaData.setMediaInfo(JsonUtils.parseObject(dbData.getMediaInfo(), ArticleLabel.class));
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        metaData.setBroadcastPercent(dbData.getBroadcastPercent());
        metaData.setCreateTime(dbData.getCreateTime());
        try {
            metaData.setSpeaker(JsonUtils.parseObject(dbData.getSpeaker(), SpeakerInfo.class));
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        metaData.setReaded(dbData.getReaded());
        metaData.setOriginData(dbData.getOriginData());
        metaData.setExtra(dbData.getExtra());
        return metaData;
    }

    /**
     * 将文章元数据信息，转换为数据库文章元数据信息，便于存储
     *
     * @param metaData
     * @return
     */
    public static MetaDataDbInfo metaDataToDb(MetaData metaData) {
        if (null == metaData) {
            return null;
        }
        MetaDataDbInfo dbData = new MetaDataDbInfo();
        dbData.setOriginId(metaData.getOriginId());
        dbData.setTitle(metaData.getTitle());
        dbData.setContent(metaData.getContent());
        dbData.setContentUrl(metaData.getContentUrl());
        try {
            // Null media info is stored as a null column rather than as a JSON string.
            dbData.setMediaInfo(metaData.getMediaInfo() != null ? metaData.getMediaInfo().toJsonString() : null);
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        dbData.setBroadcastPercent(metaData.getBroadcastPercent());
        dbData.setCreateTime(metaData.getCreateTime());
        try {
            dbData.setSpeaker(metaData.getSpeaker() != null ? metaData.getSpeaker().toJsonString() : null);
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        dbData.setReaded(metaData.isReaded());
        dbData.setOriginData(metaData.getOriginData());
        dbData.setExtra(metaData.getExtra());
        return dbData;
    }

    /**
     * 获取文章信息
     *
     * @param metaData
     * @return
     */
    public static ArticleInfo extractArticleInfo(MetaData metaData) {
        if (null == metaData) {
            return null;
        }
        // 尝试读取已解析数据
        Object tag = metaData.getTag();
        // A tag set by generateMetaData, or by an earlier call here, is returned as is with no
        // JSON parsing.
        if (tag instanceof ArticleInfo) {
            return (ArticleInfo) tag;
        }
        // 尝试解析数据库数据
        String originData = metaData.getOriginData();
        // No originData means no article info; metadata from createMetaData is one such case.
        if (StringUtils.isEmpty(originData)) {
            return null;
        }
        try {
            JSONObject jsObj = new JSONObject(originData);
            String type = jsObj.optString("type");
            // Any type other than "article" gives null.
            if (!StringUtils.isEqual(type, "article")) {
                return null;
            }
            JSONObject dataObj = jsObj.optJSONObject("data");
            if (null == dataObj) {
                return null;
            }
            // 解析数据
            ArticleInfo data = new ArticleInfo();
            data.parseJson(dataObj);
            // 重置数据
            data.setTitle(metaData.getTitle());
            data.setContent(metaData.getContent());
            data.setMediaInfo(metaData.getMediaInfo());
            data.setContentUrl(metaData.getContentUrl());
            // 记录解析数据
            metaData.setTag(data);
            return data;
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            return null;
        }
    }

    /**
     * 根据文章数据生成文章元数据
     *
     * @param articleData
     * @param ttsSource
     * @return
     */
    public static MetaData generateMetaData(ArticleInfo articleData, TtsSource ttsSource) {
        if (null == articleData) {
            return null;
        }
        MetaData metaData = new MetaData();
        // 设置文章ID
        metaData.setOriginId(OriginIdUtils.buildOriginId(articleData, ttsSource));
        metaData.setTitle(articleData.getTitle());
        metaData.setContent(articleData.getContent());
        metaData.setContentUrl(articleData.getContentUrl());
        try {
            metaData.setMediaInfo(articleData.getMediaInfo());
        } catch (Exception e) {
            Logger.warn("MetaDataUtils", "generateMetaData()| error happened", e);
        }
        // New metadata starts unplayed and unread, stamped with the current wall-clock time in
        // milliseconds.
        metaData.setBroadcastPercent(0);
        metaData.setCreateTime(System.currentTimeMillis());
        // The speaker is whatever SpeakerManager currently holds. When none is set, the speaker
        // field is left untouched.
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (null != speaker) {
            try {
                metaData.setSpeaker(speaker);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        metaData.setReaded(false);
        // originData holds the envelope from buildArticleJson, which extractArticleInfo can parse
        // again after the object is reloaded from the database.
        metaData.setOriginData(buildArticleJson(articleData));
        // Storing the given article as the tag lets extractArticleInfo return it without parsing
        // the JSON.
        metaData.setTag(articleData);
        metaData.setExtra(null);
        return metaData;
    }

    /**
     * 根据文章信息生成JSON格式文章数据
     *
     * @param articleInfo
     * @return
     */
    public static String buildArticleJson(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return null;
        }
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("type", "article");
            // Title, content, content URL and media info are cleared on what copy() returns,
            // before it is serialised. They are stored in their own columns, and
            // extractArticleInfo fills them back in.
            ArticleInfo data = articleInfo.copy();
            data.setTitle(null);
            data.setContent(null);
            data.setContentUrl(null);
            data.setMediaInfo(null);
            jsObj.put("data", data.toJson());
            return jsObj.toString();
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            return null;
        }
    }

    /**
     * 创建新文章元数据
     *
     * @param title
     * @param content
     * @param percent
     * @return
     */
    public static MetaData createMetaData(String title, String content, double percent) {
        // Unlike generateMetaData, this sets no originData and no tag. extractArticleInfo
        // therefore returns null for the result, and getSourcePage and getResultFrom use their
        // fallbacks.
        MetaData metaData = new MetaData();
        // 设置文章ID
        metaData.setOriginId(OriginIdUtils.buildUserEditId(content));
        metaData.setTitle(title);
        metaData.setContent(content);
        metaData.setContentUrl(null);
        metaData.setMediaInfo(null);
        // The caller's percent is stored as given, with no range check.
        metaData.setBroadcastPercent(percent);
        metaData.setCreateTime(System.currentTimeMillis());
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (null != speaker) {
            try {
                metaData.setSpeaker(speaker);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        metaData.setReaded(false);
        metaData.setOriginData(null);
        metaData.setExtra(null);
        return metaData;
    }

}
