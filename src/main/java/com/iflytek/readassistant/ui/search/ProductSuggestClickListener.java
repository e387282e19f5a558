/*
 * Opens ProductSuggestActivity when the product-suggestion row built by SubscribeContentAdapter is
 * tapped. It reads the adapter's context at click time, not when the listener is built.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

// 产品建议点击
final class ProductSuggestClickListener implements View.OnClickListener {
    final SubscribeContentAdapter adapter;

    ProductSuggestClickListener(SubscribeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // No extras are passed, so the opened screen starts with no input.
        ActivityNavigator.startActivity(adapter.context, ProductSuggestActivity.class, null);
    }
}
