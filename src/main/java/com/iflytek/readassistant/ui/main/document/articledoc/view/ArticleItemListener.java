/*
 * Callbacks for row taps, given the tapped child view's id and the row's bound article.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import com.iflytek.readassistant.business.data.model.DocumentItem;

public interface ArticleItemListener {
    void onItemClick(int viewId, DocumentItem article);

    void onItemLongClick(int viewId,DocumentItem article);
}
