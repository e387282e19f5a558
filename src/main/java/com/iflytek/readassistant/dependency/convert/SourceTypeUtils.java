/*
 * Sorts ArticleSource values into server and local groups, checks for the column type, and maps
 * each value to a numeric server type code and a TtsSource. Each method handles null first and
 * returns a fixed default: false, "0" or USER_EDIT. toReadSourceType reuses isColumn after its own
 * checks.
 */
package com.iflytek.readassistant.dependency.convert;

import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;

/**
 * 文章来源类型判断工具类
 * 
 */
public final class SourceTypeUtils {
    
    /**
     * 判断 文章来源类型 是否 属于 服务器来源类型
     * @param sourceType
     * @return
     */
    public static boolean isServerSource(ArticleSource sourceType) {
        boolean isServerSource = false;
        
        if (null == sourceType) {
            return isServerSource;
        }
        
        // unknown, embed, url_parse, copy_read and user_edit are not server sources; every other
        // value, for example column or subscribe, is.
        switch (sourceType) {
        case unknown:
        case embed:
        case url_parse:
        case copy_read:
        case user_edit:
            break;
        default:
            isServerSource = true;
            break;
        }
        
        return isServerSource;
    }
    
    /**
     * 判断是否为 栏目 中的频道类型即 专栏栏目
     * @param sourceType
     * @return
     */
    public static boolean isColumn(ArticleSource sourceType) {
        boolean isColumn = false;
        
        if (null == sourceType) {
            return isColumn;
        }
        
        // Only column returns true; column_hot, column_article_list and the other column_ values
        // do not.
        switch (sourceType) {
        case column:
            isColumn = true;
            break;
        default:
            break;
        }
        
        return isColumn;
    }
    
    /**
     * 判断 文章来源类型是否 属于 本地存储类型
     * @param sourceType
     * @return
     */
    public static boolean isLocalSource(ArticleSource sourceType) {
        boolean isLocalSource = false;
        
        if (null == sourceType) {
            return isLocalSource;
        }
        
        // url_parse is not listed here and is not a server source either, so it counts as neither
        // local nor server.
        switch (sourceType) {
        case unknown:   // 这几种来源均属于本地来源
        case embed:
        case copy_read:
        case user_edit:
            isLocalSource = true;
            break;
        default:
            isLocalSource = false;
            break;
        }
        
        return isLocalSource;
    }
    
    /**
     * 根据 文章来源类型获取我们服务器对应的tag类型 
     * @param sourceType
     * @return
     */
    public static String toTypeCode(ArticleSource sourceType) {
        String typeCode = "0";
        
        if (null == sourceType) {
            return typeCode;
        }
        
        // The codes do not follow declaration order (column_hot is "5"), and any value without a
        // case, such as embed, falls to "0", the same as null.
        switch (sourceType) {
        case subscribe:   // 订阅资讯
            typeCode = "1";
            break;
            
        case url_parse:   // 链接转语音
            typeCode = "2";
            break;
            
        case column:      // 专栏
            typeCode = "3";
            break;
            
        case column_article_list:   // 栏目文章列表
            typeCode = "6";
            break;
            
        case column_hist_tts:   // 栏目历史播报
            typeCode = "7";
            break;
            
        case column_day_listen: // 栏目当日收听
            typeCode = "8";
            break;
            
        case column_hot: // 栏目推荐
            typeCode = "5";
            break;
            
        case column_theme_article: // 专栏专题 
            typeCode = "9";
            break;
        case news:
            typeCode = "10";
            break;
        case related_article:
            typeCode = "11";
            break;
        case hot_express:
            typeCode = "12";
            break;
        default:
            typeCode = "0";
            break;
        }
        
        return typeCode;
    }
    
    /**
     * 根据 文章类型获取 合成语音的 类型
     * @param sourceType
     * @return
     */
    public static TtsSource toReadSourceType(ArticleSource sourceType) {
        TtsSource ttsSource;
        
        // Null maps to USER_EDIT, the same as any value not matched below.
        if (null == sourceType) {
            ttsSource = TtsSource.USER_EDIT;
            return ttsSource;
        }

        // The parentheses group the four column_ kinds, and subscribe is OR-ed on, so all five
        // count.
        boolean isTtsFromServer  = (sourceType != null ? 
                    (ArticleSource.column_hist_tts == sourceType || 
                     ArticleSource.column_hot == sourceType ||
                     ArticleSource.column_article_list == sourceType ||
                     ArticleSource.column_day_listen == sourceType) ||
                     ArticleSource.subscribe == sourceType
                    : false);
        // The order of checks decides the result: the five kinds above give SERVER_TTS, then
        // url_parse gives URL_PARSE, then column (the only value isColumn accepts) gives
        // SERVER_AUDIO. For example, copy_read ends at USER_EDIT.
        if (isTtsFromServer) {
            ttsSource = TtsSource.SERVER_TTS;
        } else if (ArticleSource.url_parse == sourceType) {
            ttsSource = TtsSource.URL_PARSE;
        } else if (isColumn(sourceType)) {
            ttsSource = TtsSource.SERVER_AUDIO;
        } else {
            ttsSource = TtsSource.USER_EDIT;
        }
        
        return ttsSource;
    }

}
