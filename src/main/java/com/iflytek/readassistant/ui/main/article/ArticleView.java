package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

/** The page showing the follow feed (HomeArticlePresenter). */
public interface ArticleView extends BaseView {
    ArticleListView getArticleList();

    /** True while the subscribe guide does not cover the list. */
    boolean isGuideHidden();
}
