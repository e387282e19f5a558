/*
 * Web search screen: the user types into a search box or picks a recent keyword, the presenter
 * decides what to do, and results load in the embedded web view while followed links open in a
 * separate browser screen. The activity implements the presenter's view callbacks and the recent
 * list's click callback. Its package-private fields are read by the helper listener and web view
 * client classes. A layout listener hides the broadcast bar while the keyboard takes space, and
 * skin changes repaint the web view background and shadow.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.search.model.RecentSearchModels;
import com.iflytek.readassistant.biz.search.presenter.SearchWebPresenterImpl;
import com.iflytek.readassistant.biz.search.presenter.SearchWebView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.WebErrorView;
import com.iflytek.readassistant.ui.browser.WebProgressView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.SearchBoxListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchView;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;
import com.iflytek.readassistant.ui.theme.WebSkinHelper;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.ys.common.browser.WebViewBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.VersionUtils;

/**
 * 搜索网页界面
 */
public class SearchWebActivity extends BaseActivity implements SearchWebView, RecentSearchListener {

    /**
     * Package-private so the click listener can call search; it is set to null in onDestroy.
     */
    SearchWebPresenterImpl presenter;


    /**
     * Set by the web view client when a page starts. It is null until the first page and is used
     * on skin changes to pick the shadow.
     */
    String currentUrl;

    private WebViewEx webView;

    private WebErrorView errorView;

    private WebProgressView progressBar;

    View rootView;

    private View backButton;

    View searchButton;

    private RecentSearchView recentView;

    ContentSearchBoxView searchBox;

    BroadcastBar broadcastBar;

    ImageView webShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_web);

        rootView = findViewById(R.id.search_web_root);
        backButton = findViewById(R.id.search_web_back_btn);
        searchButton = findViewById(R.id.search_web_search_btn);

        searchBox = (ContentSearchBoxView) findViewById(R.id.search_web_content_search_box);
        searchBox.setHint(getResources()
                .getString(R.string.search_web_hint_text));
        // The listener fields are assigned by field initializers during construction, so they are
        // already set when onCreate passes them on.
        searchBox.setSearchBoxListener(searchBoxListener);

        webView = (WebViewEx) findViewById(R.id.search_web_webview);
        webShadow = (ImageView) findViewById(R.id.search_web_webview_shadow);

        errorView = (WebErrorView) findViewById(R.id.search_web_error_view);
        progressBar = (WebProgressView) findViewById(R.id.search_web_progress_bar);

        broadcastBar = (BroadcastBar) findViewById(R.id.broadcast_bar);

        recentView = (RecentSearchView) findViewById(R.id.recent_search_view);
        // The web-search model is a single process-wide instance, so the recent list outlives this
        // screen.
        recentView.setModel(RecentSearchModels.getWebModel());
        recentView.setRecentSearchListener(this);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        searchBox.setInputFocus(true);

        // This must follow the webView lookup above, since it sets that view's background.
        applyBackground();
        (new WebViewBuilder())
            .setProgressView(progressBar)
            .setErrorView(errorView)
            .bind(webView);
        webView.setWebViewClient(new SearchWebViewClient(this));

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        presenter = new SearchWebPresenterImpl();
        // The presenter calls back into this activity for every search outcome; without setView it
        // would only record statistics.
        presenter.setView(this);

        Intent intent = getIntent();
        if (intent != null) {
            String keyword = intent.getStringExtra("EXTRA_KEY_WORDS");
            // A keyword passed in the intent only fills the box; no search runs until the user
            // triggers one.
            if (!StringUtils.isEmpty((CharSequence) keyword)) {
                searchBox.setText(keyword);
            }
        }
    }

    @Override
    protected final boolean isSkinEnabled() {
        return true;
    }

    private void applyBackground() {
        if (SkinManager.getInstance().isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    @Override
    public final void openInBrowser(String url) {
        // Opens in a separate browser screen with an empty, hidden title, leaving this screen's
        // web view where it was.
        ActivityNavigator.startActivity(this, BrowserData.create().setTitle("").hideTitle().setUrl(url));
    }

    @Override
    public final void loadUrl(String url) {
        // Hides the recent keyword list so the results page is visible.
        recentView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    public final void showEmptyWarning(String emptyWarning) {
        showToast(emptyWarning);
    }

    @Override
    public final void saveKeyword(String keyword) {
        recentView.addKeyword(new SearchKeyword(keyword));
    }

    private View.OnClickListener clickListener = new SearchWebClickListener(this);

    private SearchBoxListener searchBoxListener = new SearchWebBoxListener(this);

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SearchLayoutListener(this);

    @Override
    public final void onSkinChanged() {
        Logger.d("SearchWebActivity", "handleSkinChange()| currentUrl = " + currentUrl);
        applyBackground();
        WebSkinHelper.updateWebShadow(webView, webShadow, currentUrl);
    }

    @Override
    public final void onKeywordClick(SearchKeyword keyword) {
        searchBox.setText(keyword.getKeyword());
        // Goes through the same click path as the button, so the keyword is searched and passed to
        // saveKeyword again.
        searchButton.performClick();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            // The Jelly Bean check picks removeOnGlobalLayoutListener, which older platform
            // versions lack; removeGlobalOnLayoutListener is the older name.
            if (VersionUtils.isJellyBeanOrLater()) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
