/*
 * Lists where an article came from, each constant carrying a short numeric string code that
 * getCode exposes and fromCode turns back into a constant. The codes do not follow declaration
 * order, so neither ordinal() nor a constant's position can stand in for its code.
 */
package com.iflytek.readassistant.dependency.model;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 表示文章的来源
 * 
 */
public enum ArticleSource {
    /**
     * 来源未知
     */
    unknown("0"),
    /**
     * 嵌入阅读来源
     */
    embed("4"),
    /**
     * 订阅阅读来源
     */
    subscribe("1"),
    /**
     * URL解析阅读来源
     */
    url_parse("2"),
    /**
     * 复制阅读来源
     */
    copy_read("5"),
    /**
     * 用户编辑阅读来源
     */
    user_edit("3"),
    /**
     * 专栏来源
     */
    column("7"),
    /**
     * 专栏热门
     */
    column_hot("8"),
    /**
     * 专栏文章列表
     */
    column_article_list("9"),
    column_hist_tts("10"),
    /**
     * 专栏每日收听
     */
    column_day_listen("11"),
    /**
     * 专栏主题内的文章
     */
    column_theme_article("12"),
    /**
     * 相关文章
     */
    related_article("13"),
    /**
     * 新闻
     */
    news("14"),
    /**
     * 热点快讯
     */
    hot_express("15");
    
    /** 文章来源代码 */
    private String code;
    
    private ArticleSource(String code) {
        this.code = code;
    }
    
    /**
     * 获取文章来源代码
     */
    public final String getCode() {
        return code;
    }
    
    /**
     * Maps a code back to its constant by comparing it with each string literal in turn rather
     * than reading each constant's code field, so a new constant needs its own branch here or it
     * will decode as unknown. Null or empty input, "0", the unused "6" and any other unrecognised
     * string all yield unknown. Matching is exact, so "01" or " 1" does not map to subscribe.
     */
    public static ArticleSource fromCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return ArticleSource.unknown;
        }
        if ("1".equals(code)) {
            return ArticleSource.subscribe;
        }
        
        if ("2".equals(code)) {
            return ArticleSource.url_parse;
        }
        
        if ("3".equals(code)) {
            return ArticleSource.user_edit;
        }
        
        if ("4".equals(code)) {
            return ArticleSource.embed;
        }
        
        if ("5".equals(code)) {
            return ArticleSource.copy_read;
        }

        if ("7".equals(code)) {
            return ArticleSource.column;
        }

        if ("8".equals(code)) {
            return ArticleSource.column_hot;
        }

        if ("9".equals(code)) {
            return ArticleSource.column_article_list;
        }

        if ("10".equals(code)) {
            return ArticleSource.column_hist_tts;
        }

        if ("11".equals(code)) {
            return ArticleSource.column_day_listen;
        }

        if ("12".equals(code)) {
            return ArticleSource.column_theme_article;
        }

        if ("13".equals(code)) {
            return ArticleSource.related_article;
        }

        if ("14".equals(code)) {
            return ArticleSource.news;
        }

        if ("15".equals(code)) {
            return ArticleSource.hot_express;
        }

        return ArticleSource.unknown;
    }
}
