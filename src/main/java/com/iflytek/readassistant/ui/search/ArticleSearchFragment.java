/*
 * Shows article search results in a fragment that swaps between a list and an error/loading view.
 * Its presenter is created only once the layout is inflated, so a search requested earlier is kept
 * in searchWords and started from onContentInflated, while later searches go straight to the
 * presenter. The presenter reports back through the SearchResultView methods, and each of these
 * makes exactly one of the two views visible.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.search.presenter.ArticleSearchPresenter;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.net.NetworkUtils;

/** Article results (the article tab of SearchActivity, and SearchListenArticleActivity). */
public final class ArticleSearchFragment extends ContentFragment implements SearchResultView {
    private ArticleListView listView;
    private ErrorView errorView;
    ArticleSearchPresenter presenter;
    /** Words to search as soon as the page is built. */
    private String searchWords;
    /**
     * Shared by the error messages, and does nothing once onDestroy has dropped the presenter.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.retry();
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_search_article;
    }

    @Override
    public void onContentInflated(View view) {
        listView = (ArticleListView) view.findViewById(R.id.listview_search_article);
        errorView = (ErrorView) view.findViewById(R.id.loading_view_search_article);
        // Stays hidden until the presenter asks for loading, a message or content.
        errorView.setVisibility(View.GONE);
        presenter = new ArticleSearchPresenter();
        presenter.bindView(listView);
        // The view is set before the pending search starts, so its loading state reaches this
        // fragment.
        presenter.setView(this);
        if (searchWords != null) {
            presenter.search(searchWords);
        }
        SkinManager.getInstance().applySkin(view, true);
    }

    /** Searches keyWords at once, or as soon as the page is built (a page without a search tab). */
    public void search(String keyWords) {
        searchWords = keyWords;
        if (presenter != null) {
            presenter.search(keyWords);
        }
    }

    @Override
    public void showMessage(String msg, boolean isShowRetry) {
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // With no network the given text is replaced, and the retry button is offered even when
        // isShowRetry is false.
        if (NetworkUtils.isNetworkAvailable()) {
            errorView.setErrorText(msg).show(isShowRetry ? retryListener : null);
        } else {
            errorView.setErrorText("网络未连接").show(retryListener);
        }
    }

    @Override
    public void showLoading(String msg) {
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        errorView.showLoading();
    }

    @Override
    public void showContent() {
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the presenter turns later retry clicks and search calls into
        // no-ops.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }
}
