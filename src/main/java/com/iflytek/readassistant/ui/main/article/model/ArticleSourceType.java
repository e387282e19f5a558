package com.iflytek.readassistant.ui.main.article.model;

/** Which list an article list view shows. */
public enum ArticleSourceType {
    home_subscribe, home_news, theme_detail, search, subscribe_detail
}
