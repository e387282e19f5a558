package com.iflytek.readassistant.dependency.base.model.article;

/**
 * 文章类型. The code is the article's "type" as the server and the database write it.
 */
public enum ArticleStatusHelper {
    subscribe;

    public String getCode() {
        return name();
    }

    public static ArticleStatusHelper fromCode(String code) {
        for (ArticleStatusHelper v : values()) {
            if (v.name().equals(code)) {
                return v;
            }
        }
        return null;
    }
}
