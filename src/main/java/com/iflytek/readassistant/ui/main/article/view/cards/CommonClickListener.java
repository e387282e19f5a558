/*
 * Forwards every click to the owner card's callback, passing the card, the clicked view id, the
 * card's current content and the article captured when the listener was built. Nothing happens if
 * no callback is set at click time.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

import android.view.View;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

final class CommonClickListener implements View.OnClickListener {

    final CommonArticleView owner;

    private ArticleInfo article;

    public CommonClickListener(CommonArticleView view, ArticleInfo article) {
        owner = view;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onComponentClicked(owner, v.getId(), owner.content, article);
        }
    }

}
