/*
 * Shows the local novels that match a search phrase passed in the launching intent, and lets the
 * user edit the phrase and search again. onCreate checks the phrase, wires the views, adapter and
 * listeners, and runs the first query. refreshResults queries the novel list controller with
 * searchWords and switches between the result grid and an error view. searchBox and searchWords
 * are package-private so ActivityClickListener can read and update them before calling
 * refreshResults.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.SearchBoxListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

/**
 * 本地小说搜索结果页面
 *
 */
public class SearchLocalNovelActivity extends BaseActivity{
    ContentSearchBoxView searchBox;
    private View backButton;
    View searchButton;

    /**
     * Holds the phrase last searched, and refreshResults always queries with this field rather
     * than the current box text.
     */
    String searchWords = null;

    private LocalNovelSearchAdapter adapter;
    private View.OnClickListener clickListener = new ActivityClickListener(this);
    private SearchBoxListener searchListener = new SearchBoxHandler(this);

    private ErrorView errorView;
    private GridView gridView;
    private LinearLayout contentLayout;
    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_local_novel);
        boolean parseSuccess = true;
        Intent data = getIntent();
        if (data == null) {
            parseSuccess = false;
        } else {
            searchWords = data.getStringExtra("EXTRA_SEARCH_WORDS");
            // A missing intent, a missing extra and an empty string all count as a parse failure.
            parseSuccess = !StringUtils.isEmpty((CharSequence) searchWords);
        }

        if (!parseSuccess) {
            showToast("数据解析失败");
            finish();
            // Returning here skips the view lookups and the first query, so the rest of onCreate
            // never runs on bad input.
            return;
        }
        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);

        searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
        contentLayout = (LinearLayout) findViewById(R.id.search_local_novel_content_part);
        errorView = (ErrorView) findViewById(R.id.search_local_novel_error_view);
        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        // The adapter must exist before refreshResults below is called, because that method hands
        // it the query results.
        adapter = new LocalNovelSearchAdapter(this);
        adapter.setItemListener(new SearchItemListener(this));
        gridView.setAdapter(adapter);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        searchBox.setText(searchWords);
        searchBox.setHint("搜索本地小说");
        searchBox.setInputFocus(false);
        searchBox.setSearchBoxListener(searchListener);

        refreshResults();
    }

    final void refreshResults() {
        List<NovelItem> novelList = NovelListController.getInstance().searchItems(searchWords);
        // A null or empty list shows the no-results error view, with no retry action attached.
        if(CollectionUtils.isEmpty(novelList)) {
            contentLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setRetryListener(null);
            errorView.setErrorText("暂无搜索结果");
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // The data is set in both branches, so an empty search also replaces any results shown by
        // an earlier one.
        adapter.setData(novelList);
    }

}
