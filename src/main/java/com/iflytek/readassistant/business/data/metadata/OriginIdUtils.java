/*
 * Builds article ids by putting the TtsSource prefix in front of a source-specific key. That key
 * is a hash of the content URL, the server article id, or a hash of the text.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.hash.HashUtils;

/**
 * 原始ID相关的工具函数
 *
 */
public final class OriginIdUtils {

    /**
     * 构造唯一ID
     * 
     * @param articleInfo
     * @param ttsSource
     * @return
     */
    public static String buildOriginId(ArticleInfo articleInfo, TtsSource ttsSource) {
        if (null == articleInfo) {
            return null;
        }
        String originId;
        // A null source is treated as USER_EDIT, so the id then comes from a hash of the content.
        if (null == ttsSource) {
            ttsSource = TtsSource.USER_EDIT;
        }
        switch (ttsSource) {
            case URL_PARSE:
                originId = prefixOrigin(ttsSource, HashUtils.hash(articleInfo
                        .getContentUrl()));
                break;
            case SERVER_TTS:
            case SERVER_AUDIO:
                // Server sources reuse the article id directly. An empty article id makes
                // prefixOrigin return null.
                originId = prefixOrigin(ttsSource, articleInfo.getArticleId());
                break;
            case USER_EDIT:
                originId = prefixOrigin(ttsSource, HashUtils.hash(articleInfo.getContent()));
                break;
            default:
                // Any other TtsSource value yields an empty string rather than null.
                originId = "";
                break;
        }
        return originId;
    }

    /**
     * 构造用户输入原始ID
     * 
     * @param content
     * @return
     */
    public static String buildUserEditId(String content) {
        if (null == content) {
            return null;
        }
        // Uses the same key as buildOriginId with USER_EDIT. Metadata from createMetaData and from
        // generateMetaData for the same text therefore share one id.
        return prefixOrigin(TtsSource.USER_EDIT, HashUtils.hash(content));
    }

    /**
     * 构造服务端TTS播报原始ID
     * 
     * @param articleInfo
     * @return
     */
    public static String buildServerTtsId(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return null;
        }
        return prefixOrigin(TtsSource.SERVER_TTS, articleInfo.getArticleId());
    }

    /**
     * 构造服务端真人播报原始ID
     * 
     * @param articleInfo
     * @return
     */
    public static String buildServerAudioId(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return null;
        }
        return prefixOrigin(TtsSource.SERVER_AUDIO, articleInfo.getArticleId());
    }

    /**
     * 构造带前缀名的ID
     * 
     * @param ttsSource
     * @param id
     * @return
     */
    public static String prefixOrigin(TtsSource ttsSource, String id) {
        // An empty key returns null instead of a bare prefix, and a null source leaves the key
        // unprefixed.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        if (null != ttsSource) {
            id = ttsSource.getPrefix() + id;
        }
        return id;
    }

}
