/*
 * Detail screen for one hot theme passed in through the intent. It shows the theme header and
 * title, wires ColumnHotThemePresenter to the article list, and starts loading the first page. The
 * presenter reports back through ColumnHotThemeLoadListener, which switches between the list and
 * error areas using the package-visible fields here. Retries re-enter loadData, and the presenter
 * is released in onDestroy.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

public class ColumnHotThemeDetailActivity extends BaseActivity {
    ArticleListView articleListView;
    LinearLayout errorPart;
    ErrorView errorView;
    private ColumnHotThemePresenter presenter;
    SimpleImmerseTitleView titleView;
    private ThemeInfoView themeInfoView;
    View.OnClickListener retryListener = new ColumnHotThemeRetryListener(this);
    private ReadConfig themeInfo;
    private ColumnHotThemeCallback loadListener = new ColumnHotThemeLoadListener(this);

    @Override
    protected final boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isLegal = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_special_detail);
        Intent intent = getIntent();
        if (intent != null) {
            ReadConfig themeInfo = (ReadConfig) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (themeInfo != null) {
                this.themeInfo = themeInfo;
                isLegal = true;
            }
        }
        // Without a theme, nothing is wired up and the screen closes. The presenter stays null,
        // which onDestroy allows for.
        if (!isLegal) {
            showToast("栏目为空");
            finish();
            return;
        }
        this.articleListView = (ArticleListView) findViewById(R.id.special_detail_article_list_view);
        this.themeInfoView = (ThemeInfoView) findViewById(R.id.theme_info_view_error);
        this.errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
        this.errorView = (ErrorView) findViewById(R.id.error_view);
        this.themeInfoView.bindData(this.themeInfo);
        this.titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        this.titleView.setTitle(this.themeInfo.getTitle());
        // The scroll listener drives the immersive title from the list's scroll offset.
        this.articleListView.setOnScrollListener(new ColumnHotThemeScrollListener(this));
        // The presenter needs the list view, callback and theme set before the first request,
        // because requestPage does nothing while the theme is null.
        this.presenter = new ColumnHotThemePresenter();
        this.presenter.setContentListView(this.articleListView);
        this.presenter.setCallback(this.loadListener);
        this.presenter.setThemeInfo(this.themeInfo);
        loadData();
    }

    final void loadData() {
        // Shows the loading state in place of the list until the presenter reports a result or an
        // error. This runs at start and again from the retry listener.
        this.articleListView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setErrorText("正在加载");
        this.errorView.show();
        this.presenter.requestPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.release();
        }
        this.presenter = null;
    }
}
