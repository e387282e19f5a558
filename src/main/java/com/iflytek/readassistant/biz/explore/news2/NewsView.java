/*
 * View contract that the presenter asks for its article list and whether the channel is visible.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

public interface NewsView extends BaseView {

	ArticleListView getArticleListView();

	boolean isChannelVisible();
}
