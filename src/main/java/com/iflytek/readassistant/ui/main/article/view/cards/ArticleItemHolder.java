package com.iflytek.readassistant.ui.main.article.view.cards;

import android.view.View;

/** Views of an article card, kept as the card's tag. */
public class ArticleItemHolder {
    public View layoutRoot;
    public View dividerLine;
}
