/*
 * Opens the search-listen article screen with the clicked card's title as the search words. The
 * title is passed in a bundle under EXTRA_SEARCH_WORDS, and the adapter's context is used to start
 * it.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.search.result.SearchListenArticleActivity;

final class SearchWordsClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;
    final ContentItem item;

    SearchWordsClickListener(ArticleContentAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A null item or null data puts a null string in the bundle, and the screen still opens.
        // Data that is not a CardsInfo throws ClassCastException.
        String searchWords = (item == null) || (item.data == null) ? null : ((CardsInfo) item.data).getTitle();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_SEARCH_WORDS", searchWords);
        ActivityNavigator.startActivity(adapter.context, SearchListenArticleActivity.class, bundle);
    }
}
