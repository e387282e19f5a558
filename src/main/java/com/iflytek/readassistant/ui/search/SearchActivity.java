/*
 * Hosts the search screen: a search box over a pager with one results fragment per type, kept in
 * step with a tab indicator. onCreate wires up the views, the helper listeners and a
 * SearchPresenter before it applies the intent extras. The extras have to come after the pager and
 * presenter exist, because they move the pager and set the presenter's current type. search()
 * hands the words to the presenter, and the presenter is detached in onDestroy.
 */
package com.iflytek.readassistant.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.presenter.SearchPresenter;
import com.iflytek.readassistant.ui.search.view.SearchView;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.BroadcastBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

/**
 * Search screen: articles, subscriptions and books, one tab each. Extras: EXTRA_SEARCH_TYPE (the
 * tab shown first), EXTRA_SEARCH_ENTRY (where the search was started) and EXTRA_SEARCH_WORDS
 * (text put in the box).
 */
public class SearchActivity extends BaseActivity implements SearchView {
    /**
     * Fixes the page order; the indexes in this list are both the pager positions and the tab
     * indexes.
     */
    final List<SearchType> searchTypes = Arrays.asList(SearchType.article, SearchType.subscribe, SearchType.novel);
    View rootView;
    View searchButton;
    ContentSearchBoxView searchBox;
    ViewPager viewPager;
    BroadcastBar floatingView;
    SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search);
        rootView = findViewById(R.id.search_root);
        searchButton = findViewById(R.id.btn_search);
        searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
        viewPager = (ViewPager) findViewById(R.id.search_view_pager);
        floatingView = (BroadcastBar) findViewById(R.id.broadcast_bar);

        searchPresenter = new SearchPresenter();
        searchPresenter.attachView(this);

        SearchClickListener clickListener = new SearchClickListener(this);
        findViewById(R.id.imgview_back_btn).setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        searchBox.setSearchBoxListener(new SearchCallbacks(this));

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SearchType type = searchTypes.get(position);
                if (type == SearchType.subscribe) {
                    return new SubscribeSearchFragment();
                }
                // Any type other than subscribe and novel falls back to the article page.
                return type == SearchType.novel ? new NovelSearchFragment() : new ArticleSearchFragment();
            }

            @Override
            public int getCount() {
                return searchTypes.size();
            }
        });
        // A limit equal to the page count keeps every page's fragment alive while another page is
        // shown.
        viewPager.setOffscreenPageLimit(searchTypes.size());
        viewPager.addOnPageChangeListener(new SearchPageListener(this));
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.search_magic_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new SearchTabAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Runs on each global layout pass of the root view, such as a resize when the keyboard
        // opens.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));

        SearchEntry entry = (SearchEntry) getIntent().getSerializableExtra("EXTRA_SEARCH_ENTRY");
        if (entry != null) {
            // The source is recorded only when the extra is given, so a missing extra leaves the
            // stored source as it was.
            SearchSourceStore.setSource(entry);
        }
        SearchType type = (SearchType) getIntent().getSerializableExtra("EXTRA_SEARCH_TYPE");
        // A missing or unknown type gives -1.
        int index = searchTypes.indexOf(type);
        // Page 0 is already the current item, so only a later page needs moving, and it moves
        // without animation.
        if (index > 0) {
            viewPager.setCurrentItem(index, false);
        }
        // Math.max maps -1 to 0, so with no type extra, article becomes the current type.
        searchPresenter.setCurrentType(searchTypes.get(Math.max(index, 0)));
        String words = getIntent().getStringExtra("EXTRA_SEARCH_WORDS");
        if (words != null) {
            searchBox.setText(words);
        }
        // Focuses the box and asks for the keyboard as soon as the screen opens.
        searchBox.setInputFocus(true);
    }

    /** Searches the words in the tab shown. */
    final void search(String keyWords) {
        searchPresenter.startNewSearch(keyWords);
    }

    @Override
    public void showTip(String message) {
        showToast(message);
    }

    @Override
    public void clearResults() {
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class runs its own teardown.
        searchPresenter.onDetach();
        super.onDestroy();
    }
}
