/*
 * Opens the search screen in novel mode from the title-bar search button, after recording
 * statistics events. The network hint captured when the page was built is passed as the search
 * words; it is null when no hint was available. Both the search entry and the search type are set
 * to novel.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.search.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
    /**
     * Captured once at construction, so a hint that changes later is not used until the page
     * builds a new listener.
     */
    final String searchWords;
    final FileDocFragment fragment;

    SearchClickListener(FileDocFragment fragment, String searchHintFromNet) {
        this.fragment = fragment;
        searchWords = searchHintFromNet;
    }

    @Override
    public final void onClick(View v) {
        DefaultUmengEventHelper.recordEvent("homeWXArticle_search_click");
        DataStatisticsHelper.recordOpEvent("FT14001");
        // 进行跳转
        Bundle bundle = new Bundle();
        // A null hint is stored in the bundle as a null string value.
        bundle.putString("EXTRA_SEARCH_WORDS", searchWords);
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.novel);
        bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.novel);

        ActivityNavigator.startActivity(fragment.getContext(),
                SearchActivity.class, bundle);
    }
}
