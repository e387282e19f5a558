/*
 * Detail page for one hot-news theme. It reads the theme passed by HotExpressPresenter.openDetail,
 * sets up the content list and its adapter, and then lets HotExpressDetailPresenter load content
 * through refresh. The presenter drives the page through the HotExpressDetailView callbacks. Each
 * callback shows either the content list or the error part and hides the other.
 * DetailScrollListener and DetailRetryListener reach back into the package-private titleView and
 * presenter fields, so those must be assigned before either listener fires.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressArticleAdapter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailPresenter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailView;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;

public class HotExpressDetailActivity extends BaseActivity implements HotExpressDetailView {
    /**
     * Package-private so DetailScrollListener can push scroll offsets into it.
     */
    SimpleImmerseTitleView titleView;
    /**
     * Package-private so DetailRetryListener can trigger a refresh. It is null after onDestroy.
     */
    HotExpressDetailPresenter presenter;

    private ContentListView<ColumnListItem, CardsInfo> contentListView;
    private HotExpressArticleAdapter adapter;

    /**
     * Null when the intent carries no theme, in which case the title stays unset until
     * showThemeInfo supplies one.
     */
    private ReadConfig themeInfo;

    private ColumnInfoView columnInfoView;
    private LinearLayout errorPart;
    private ErrorView errorView;

    /**
     * The same instance serves showMessage when retry is wanted and showNetworkError.
     */
    private View.OnClickListener retryListener = new DetailRetryListener(this);

    @Override
    protected final boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_hot_news);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra key matches the one HotExpressPresenter.openDetail writes. A missing or
            // null extra leaves themeInfo unchanged.
            ReadConfig newThemeInfo = (ReadConfig) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (newThemeInfo != null) {
                themeInfo = newThemeInfo;
            }
        }

        contentListView = (ContentListView) findViewById(R.id.content_list_view);
        adapter = new HotExpressArticleAdapter(this);
        contentListView.setContentAdapter(adapter);

        errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
        columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
        errorView = (ErrorView) findViewById(R.id.error_view);

        // Called even when themeInfo is null, so the error-part header is set up before the
        // presenter can report an error.
        columnInfoView.setThemeInfo(themeInfo);

        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        if (themeInfo != null) {
            titleView.setTitle(themeInfo.getTitle());
        }

        contentListView.setOnScrollListener(new DetailScrollListener(this));

        // The view is attached before refresh so the presenter's callbacks have a target. The list
        // adapter and scroll listener are already in place, so loaded content can be shown at
        // once.
        presenter = new HotExpressDetailPresenter();
        presenter.attachView(this);
        presenter.refresh();
    }

    @Override
    public final void showThemeInfo(ReadConfig themeInfo) {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);

        if (themeInfo != null) {
            columnInfoView.setThemeInfo(themeInfo);
            titleView.setTitle(themeInfo.getTitle());
        }
    }

    @Override
    public final void showMessage(boolean showReTry, String message) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // Passing null when showReTry is false shows the error without a retry action.
        errorView.setErrorText(message).show(showReTry ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // Unlike the other error methods, this one sets the text and retry listener without
        // calling show.
        errorView.setErrorText("网络未连接").setRetryListener(retryListener);
    }

    @Override
    public final ContentListView<ColumnListItem, CardsInfo> getContentListView() {
        return contentListView;
    }

    @Override
    public final void showErrorMessage(String message) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        errorView.setErrorText(message).show();
    }

    @Override
    public final void showContentView() {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The presenter and adapter are released after it, and their
        // references are then cleared.
        columnInfoView.release();

        super.onDestroy();

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }
}
