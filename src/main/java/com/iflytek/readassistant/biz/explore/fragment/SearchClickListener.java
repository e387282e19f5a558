/*
 * Click handler for ExploreFragment that opens SearchActivity for article search when the
 * btn_search view is clicked; clicks from any other view fall to the default branch and do
 * nothing.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.ui.search.SearchActivity;

/**
 * 点击“搜索”按钮
 */
final class SearchClickListener implements View.OnClickListener {
    final ExploreFragment owner;

    SearchClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The search type and entry point reach SearchActivity as serializable extras in
                // this bundle, started from the owner fragment's context.
                Bundle b = new Bundle();
                b.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
                b.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.explore);
                // 打开文章搜索
                ActivityNavigator.startActivity(owner.getContext(), SearchActivity.class, b);
                break;
            default:
                break;
        }
    }
}
