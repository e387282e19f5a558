/*
 * Shows novel search results. When the layout is inflated, it binds a ContentListView to a
 * NovelContentAdapter and creates a NovelSearchPresenter. The presenter gets the list to fill and
 * this fragment as its SearchResultView. The presenter then calls showLoading, showMessage or
 * showContent, and each of these switches between errorView and listView so that only one of them
 * is visible. onDestroy releases the presenter.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.readassistant.ui.search.presenter.NovelSearchPresenter;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 网文搜索结果fragment
 */
public final class NovelSearchFragment extends ContentFragment implements SearchResultView {

    // 内容列表
    private ContentListView<SearchType, CardsInfo> listView;

    // 错误显示
    private ErrorView errorView;

    // 搜索结果presenter
    NovelSearchPresenter presenter;

    /**
     * Built when the fragment is constructed and bound to this fragment. It is handed to errorView
     * only when a retry is offered or the network is down.
     */
    private View.OnClickListener retryListener = new NovelRetryListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_search_novel;
    }

    @Override
    public void onContentInflated(View view) {
        // Both views must be found before the presenter is wired, because the presenter receives
        // listView directly.
        listView = (ContentListView<SearchType, CardsInfo>) view.findViewById(R.id.listview_search_novel);
        errorView = (ErrorView) view.findViewById(R.id.loading_view_search_novel);

        listView.setContentAdapter(new NovelContentAdapter(getContext()));

        presenter = new NovelSearchPresenter();

        // The presenter fills listView with results and reports state changes back through this
        // fragment's SearchResultView methods.
        presenter.setListView(listView);
        presenter.setView(this);
        SkinManager.getInstance().applySkin(view, true);
    }

    @Override
    public void showMessage(String msg, boolean isShowRetry) {
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // The network check overrides the caller. When offline, msg and isShowRetry are ignored,
        // and the fixed offline text, the network image and the retry listener are always shown.
        if (NetworkUtils.isNetworkAvailable()) {
            // isShowRetry picks both the image and the listener: true gives the network image with
            // retry, and false gives the empty image with a null listener, so there is no retry.
            errorView.setErrorText(msg).setErrorImage(isShowRetry ? R.drawable.ra_ic_state_mainpage_article_list_net : R.drawable.ra_ic_state_mainpage_article_list_empty).show(
                    isShowRetry ? retryListener : null);
        } else {
            errorView.setErrorText("网络未连接").setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net).show(retryListener);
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
        // Nulling the field after release means a second onDestroy does nothing, and the check
        // also covers a fragment destroyed before onContentInflated created the presenter.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }
}
