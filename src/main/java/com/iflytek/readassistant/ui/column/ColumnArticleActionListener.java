/*
 * Callback contract for the play and detail taps on a single article in a column card.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

public interface ColumnArticleActionListener {
	void onPlayClick(ArticleInfo article);
	
	void onDetailClick(ArticleInfo article);
}
