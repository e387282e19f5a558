/*
 * Receives the article behind a tapped day-listen item or its play control.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

public interface DayListenArticleActionListener {

    void onItemClick(ArticleInfo articleInfo);

    void onPlayClick(ArticleInfo articleInfo);
}
