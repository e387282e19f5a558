package com.iflytek.readassistant.business.search;

/** What a search looks for; the tabs of SearchActivity in this order. */
public enum SearchType {
    article("文章"),
    subscribe("公众号"),
    novel("书籍");

    /** Kinds of recent-keyword lists (RecentSearchModelImpl): the app's search and the web search. */
    public static final int APP = 1;
    public static final int WEB = 2;

    private final String title;

    SearchType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
