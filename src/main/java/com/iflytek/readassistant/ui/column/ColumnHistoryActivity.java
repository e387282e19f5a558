/*
 * Reads the ColumnInfo passed in the intent and closes with a toast when it is absent. Otherwise
 * it stacks a title view, the content list and an error view, where the list and the error view
 * have the same weight and are swapped by visibility. The presenter and its list presenter both
 * receive the column, then the presenter is attached and refreshed. It answers through the
 * ColumnHistoryView methods: showLoading and showMessage hide the list, and setColumnInfo shows it
 * again.
 */
package com.iflytek.readassistant.ui.column;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.ys.core.util.common.StringUtils;

/** Past issues of a fixed column (extra "EXTRA_COLUMN_INFO"), paged by pulling up. */
public final class ColumnHistoryActivity extends BaseActivity implements ColumnHistoryView {
    SimpleImmerseTitleView immerseTitleView;
    private ContentListView<ColumnListItem, CardsInfo> contentListView;
    private ColumnListAdapter adapter;
    private ErrorView errorView;
    private ColumnHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("EXTRA_COLUMN_INFO");
        // instanceof is also false for a null extra, so a missing extra takes this path too.
        if (!(extra instanceof ColumnInfo)) {
            showToast("栏目为空");
            finish();
            // Returning here leaves presenter null, which onDestroy checks before detaching.
            return;
        }
        ColumnInfo columnInfo = (ColumnInfo) extra;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        immerseTitleView = new SimpleImmerseTitleView(this);
        root.addView(immerseTitleView);
        contentListView = new ContentListView<ColumnListItem, CardsInfo>(this);
        root.addView(contentListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        errorView = new ErrorView(this);
        // Hidden at first; the layout shows either this view or the list, never both.
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new ColumnListAdapter(this);
        contentListView.setContentAdapter(adapter);
        contentListView.setOnScrollListener(new ColumnHistoryScrollListener(this));
        showTitle(columnInfo);
        presenter = new ColumnHistoryPresenter();
        presenter.setColumnInfo(columnInfo);
        // The column is set on both the presenter and its list presenter before anything is
        // loaded.
        presenter.listPresenter.setColumnInfo(columnInfo);
        // Attached before refresh so the first result already reaches this view.
        presenter.attachView(this);
        presenter.refresh();
    }

    /** Called with the column of a page that has articles: shows the list. */
    @Override
    public void setColumnInfo(ColumnInfo info) {
        if (info != null) {
            showTitle(info);
        }
        errorView.setVisibility(View.GONE);
        contentListView.setVisibility(View.VISIBLE);
    }

    private void showTitle(ColumnInfo info) {
        // An empty title falls back to the ColumnConfig title for the column id.
        immerseTitleView.setTitle(StringUtils.isEmpty(info.getTitle()) ? ColumnConfig.getTitle(info.getColumnId()) : info.getTitle());
    }

    @Override
    public void showLoading(String message) {
        contentListView.setVisibility(View.GONE);
        errorView.setLoadingText(message).showLoading();
    }

    @Override
    public void showMessage(boolean isError, String message) {
        contentListView.setVisibility(View.GONE);
        // Errors get a click handler that retries with refresh(); other messages get none.
        errorView.setErrorText(message).show(isError ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        } : null);
    }

    @Override
    public ContentListView<ColumnListItem, CardsInfo> getContentListView() {
        return contentListView;
    }

    @Override
    protected void onDestroy() {
        // presenter is set only after the early return, and adapter is created before it, so a
        // non-null presenter means the adapter exists too.
        if (presenter != null) {
            presenter.onDetach();
            adapter.destroy();
        }
        super.onDestroy();
    }
}
