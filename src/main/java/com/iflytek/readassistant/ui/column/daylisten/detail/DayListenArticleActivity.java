/*
 * Shows the articles of a column passed in as an intent extra. onCreate validates the extra,
 * builds the title bar, list, error view and play-all button in code, then attaches a
 * DayListenArticlePresenter and asks it to load by column id. The presenter drives the screen
 * through the DayListenDetailView methods, which switch between the list and the error view.
 * onDestroy detaches the presenter and destroys the adapter and the list only when onCreate got
 * past the extra check.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnConfig;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 随时听: the articles picked for the column today (extra "EXTRA_COLUMN_INFO"), with a play-all
 * button; the error view reloads.
 */
public final class DayListenArticleActivity extends BaseActivity implements DayListenDetailView {
    /**
     * Set in onCreate before any listener exists; PlayAllClickListener reads it on each click.
     */
    ColumnInfo column;
    DayListenArticlePresenter presenter;
    private ContentListView<ColumnListItem, CardsInfo> contentListView;
    private DayListenArticleAdapter adapter;
    private ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("EXTRA_COLUMN_INFO");
        // A missing extra, or one of another type, shows a toast and finishes before any view or
        // presenter is created, so presenter stays null.
        if (!(extra instanceof ColumnInfo)) {
            showToast("栏目为空");
            finish();
            return;
        }
        column = (ColumnInfo) extra;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SimpleImmerseTitleView titleView = new SimpleImmerseTitleView(this);
        // When the column has an empty title, the title configured for its column id is used
        // instead.
        titleView.setTitle(StringUtils.isEmpty(column.getTitle()) ? ColumnConfig.getTitle(column.getColumnId()) : column.getTitle());
        root.addView(titleView);
        contentListView = new ContentListView<ColumnListItem, CardsInfo>(this);
        // The list and the error view both have height 0 and weight 1, so they share the space
        // between the title and the button; the methods below keep only one of them visible.
        root.addView(contentListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        errorView = new ErrorView(this);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView playAllButton = new TextView(this);
        playAllButton.setText("听全部");
        playAllButton.setGravity(Gravity.CENTER);
        playAllButton.setOnClickListener(new PlayAllClickListener(this));
        root.addView(playAllButton);
        setContentView(root);

        // The adapter is attached to the list before the presenter is attached and loadArticles is
        // called.
        adapter = new DayListenArticleAdapter(this);
        contentListView.setContentAdapter(adapter);
        presenter = new DayListenArticlePresenter();
        presenter.attachView(this);
        presenter.loadArticles(column.getColumnId());
    }

    final void playAll() {
        adapter.playFirstArticle();
    }

    @Override
    public ContentListView<ColumnListItem, CardsInfo> getContentListView() {
        return contentListView;
    }

    @Override
    public void showLoading(String message) {
        contentListView.setVisibility(View.GONE);
        errorView.setLoadingText(message).showLoading();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // loading true shows the default loading text; false hides the error view and shows
            // the list again.
            showLoading("正在加载");
        } else {
            errorView.setVisibility(View.GONE);
            contentListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(boolean hasRetry, String errorMsg) {
        contentListView.setVisibility(View.GONE);
        // A retry listener is passed only when hasRetry is set; otherwise the error view gets
        // null.
        errorView.setErrorText(errorMsg).show(hasRetry ? new ReloadClickListener(this) : null);
    }

    @Override
    public void reload() {
        // This does not load anything; it shows the offline error with a retry button.
        showError(true, "网络未连接");
    }

    @Override
    protected void onDestroy() {
        // A non-null presenter means onCreate finished, so the adapter and the list exist too.
        if (presenter != null) {
            presenter.onDetach();
            adapter.destroy();
            contentListView.destroy();
        }
        super.onDestroy();
    }
}
