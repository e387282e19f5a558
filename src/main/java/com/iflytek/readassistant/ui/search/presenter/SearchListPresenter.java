/*
 * Runs a paged search for one SearchType and feeds its results into a content list. The
 * constructor registers on the SEARCH event bus. A search, a retry, a tab-change event or a
 * search-action event resets the helper, clears the list and shows loading. Result events with the
 * same type and the current keywords are merged with local results, filtered and added to the
 * list. Scrolling up asks the helper for more while it has results, and release must be called to
 * stop events and free the helper and the list.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.search.event.EventActionSearch;
import com.iflytek.readassistant.ui.search.event.EventTypeChange;
import com.iflytek.readassistant.ui.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of one search type. A search starts on EventActionSearch of this type, or when the tab
 * of this type is shown (EventTypeChange) with keywords it has not searched yet. Pages arrive as
 * EventTypeSearchResult; scrolling to the end asks for the next page.
 */
public abstract class SearchListPresenter<C> implements ContentListListener<C> {
    /** Local results (getLocalResults) are put before the server's. */
    protected boolean localMode = true;
    /**
     * The keywords of the running search; results for any other keywords are dropped.
     */
    protected String keyWords;
    /** Set by release(); events are ignored from then on. */
    protected boolean finishing;

    private final SearchType searchType;
    private final TypeContentSearchHelper searchHelper;
    private final SearchContentListPresenter<C> contentList;
    private SearchResultView view;

    protected SearchListPresenter(SearchType searchType) {
        this.searchType = searchType;
        searchHelper = new TypeContentSearchHelper(searchType);
        contentList = createContentList();
        // This presenter only drives loading more, so pull-to-refresh is turned off.
        contentList.setRefreshEnabled(false);
        contentList.setContentListListener(this);
        // Registration happens here, so every instance must reach release() to be unregistered.
        EventBusManager.register(this, EventBusType.SEARCH);
    }

    protected abstract SearchContentListPresenter<C> createContentList();

    protected abstract List<CardsInfo> getLocalResults();

    protected abstract List<CardsInfo> filterResults(List<CardsInfo> cardsInfos);

    public void setListView(ContentListView<C, CardsInfo> listView) {
        contentList.setContentListView(listView);
    }

    public void setView(SearchResultView view) {
        this.view = view;
    }

    /** Starts a new search for keyWords, dropping the present results. */
    public void search(String keyWords) {
        this.keyWords = keyWords;
        searchHelper.reset();
        contentList.clear();
        if (view != null) {
            view.showLoading("正在搜索");
        }
        searchHelper.search(keyWords);
    }

    /** Runs the last search again (retry after an error). */
    public void retry() {
        // Does nothing before the first search, because the helper then has no keywords.
        if (searchHelper.hasKeyWords()) {
            searchHelper.reset();
            contentList.clear();
            if (view != null) {
                view.showLoading("正在搜索");
            }
            searchHelper.reload();
        }
    }

    public void onEventMainThread(EventBaseParam event) {
        // Events still queued after release() are dropped.
        if (finishing) {
            return;
        }
        if (event instanceof EventActionSearch) {
            EventActionSearch action = (EventActionSearch) event;
            if (action.getSearchType() == searchType) {
                search(action.getKeyWords());
            }
        } else if (event instanceof EventTypeChange) {
            EventTypeChange change = (EventTypeChange) event;
            String words = change.getKeywords();
            // A tab switch starts a search only when its keywords differ, so returning to a tab
            // with the same words keeps its results; null keywords never start a search.
            if (change.getCurrentType() == searchType && words != null && !words.equals(keyWords)) {
                search(words);
            }
        } else if (event instanceof EventTypeSearchResult) {
            EventTypeSearchResult result = (EventTypeSearchResult) event;
            // Results whose key differs from keyWords are ignored, which drops replies to earlier
            // searches.
            if (result.getSearchType() == searchType && keyWords != null && keyWords.equals(result.getSearchKey())) {
                showResult(result);
            }
        }
    }

    private void showResult(EventTypeSearchResult result) {
        // Ends the load-more spinner on both success and failure.
        contentList.finishLoadMore();
        // Any code other than "000000" counts as a failure. With an empty list the retryable
        // message is shown; otherwise a toast is shown, so pages already loaded stay visible.
        if (!"000000".equals(result.getCode())) {
            if (contentList.isContentEmpty()) {
                if (view != null) {
                    view.showMessage("搜索失败，请点击重试", true);
                }
            } else {
                contentList.showToast("加载失败");
            }
            return;
        }
        List<CardsInfo> cards = new ArrayList<>();
        // Local results head only the first page, and only in localMode.
        List<CardsInfo> local = result.isFirstSearch() && localMode ? getLocalResults() : null;
        if (!CollectionUtils.isEmpty(local)) {
            cards.addAll(local);
        }
        List<CardsInfo> filtered = filterResults(result.getSearchInfoList());
        if (filtered != null) {
            cards.addAll(filtered);
        }
        // Paging stops when either source runs out. For example, if hasMore is true but the helper
        // has no more results, noMore is true, which disables load-more and turns the recommend
        // entry on.
        boolean noMore = !result.hasMore() || !searchHelper.hasMoreResults();
        contentList.setLoadMoreEnabled(!noMore);
        contentList.refreshSearchData(keyWords, searchType);
        contentList.setShowRecommend(noMore);
        contentList.addData(cards, false);
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void onPullDown(boolean fromUser) {
    }

    @Override
    public void onPullUp() {
        if (searchHelper.hasKeyWords() && searchHelper.hasMoreResults()) {
            searchHelper.loadMore();
        } else {
            // With no more results the spinner is stopped at once.
            contentList.finishLoadMore();
        }
    }

    public void release() {
        // Set first, so an event delivered during teardown is ignored.
        finishing = true;
        EventBusManager.unregister(this, EventBusType.SEARCH);
        searchHelper.destroy();
        contentList.destroy();
    }
}
