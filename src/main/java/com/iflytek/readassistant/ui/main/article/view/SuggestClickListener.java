/*
 * Click listener that opens the product suggestion screen from the adapter's context.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

final class SuggestClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    SuggestClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A null bundle starts the screen with no extras.
        ActivityNavigator.startActivity(adapter.context, ProductSuggestActivity.class, null);
    }
}
