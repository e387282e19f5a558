package com.iflytek.readassistant.ui.main.article.view.cards;

/** Play-all button of a date header: plays the articles of that day. */
public interface ArticleAction {
    void playAll();
}
