/*
 * Handles clicks on DocumentMainFragment's two header buttons by switching on the clicked view's
 * id. The search button opens SearchActivity with a bundle that marks an article search entered
 * from the document screen. The history button opens ReadHistoryActivity with no extras. Each
 * click records its own statistics event, and views with any other id are ignored.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.ui.search.SearchActivity;

final class HeaderClickListener implements View.OnClickListener {
    final DocumentMainFragment fragment;

    HeaderClickListener(DocumentMainFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The bundle is filled only for search; history passes null.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.document_search_btn:
                bundle = new Bundle();
                bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
                bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.document);
                ActivityNavigator.startActivity(fragment.getContext(), SearchActivity.class, bundle);
                DataStatisticsHelper.recordOpEvent("FT01042");
                break;
            case R.id.document_history_btn:
                ActivityNavigator.startActivity(fragment.getContext(), ReadHistoryActivity.class, null);
                DataStatisticsHelper.recordOpEvent("FT01050");
                break;
        }
    }
}
