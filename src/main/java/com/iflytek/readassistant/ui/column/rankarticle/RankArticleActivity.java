/*
 * Shows the article list page of a ranking column. It reads the column from the intent, fills an
 * empty title or description from ColumnConfig, and closes with a toast when the column or its id
 * is missing. For a valid column it wires up the list, adapter, scroll listener and presenter,
 * then asks the presenter to load. The presenter reports back through the RankArticleView methods,
 * which switch between the list and the error area. The retry listener and the scroll listener
 * read the presenter and title fields directly, so those fields are package-visible.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnConfig;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 排行榜文章列表页， 页面同时包含导航栏目和文章列表。
 */
public class RankArticleActivity extends BaseActivity implements RankArticleView {
	// 重试点击响应
	private View.OnClickListener retryClickListener = new RankArticleRetryListener(this);
	// 数据源
	private ContentListView<ColumnListItem, CardsInfo> contentListView;
	/**
	 * Holds the error view and is shown in place of the list during loading and after a failure.
	 */
	private LinearLayout errorPartLayout;
	private ErrorView errorView;
	private RankArticleAdapter adapter;
	// 排行榜文章列表视图页面控制器
	RankArticlePresenter presenter;
	// 该文章列表所属栏目
	private ColumnInfo columnInfo;
	// 栏目信息视图
	private ColumnInfoView columnInfoView;
	// 标题栏
	SimpleImmerseTitleView immerseTitleView;

	/**
	 * Returns false so the page uses the immersive title bar, which RankArticleScrollListener
	 * updates with the list scroll offset.
	 */
	@Override
	protected final boolean useDefaultStatusBar() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_rank_article);
		// This stays false unless the intent carries a ColumnInfo with a non-empty column id. An
		// empty title or description is then filled from ColumnConfig using that id.
		boolean columnValid = false;
		Intent intent = getIntent();
		if (null != intent) {
			ColumnInfo column = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
			if (null != column && !StringUtils.isEmpty(column.getColumnId())) {
				columnValid = true;
				columnInfo = column;
				if (StringUtils.isEmpty(columnInfo.getTitle())) {
					columnInfo.setTitle(ColumnConfig.getTitle(column.getColumnId()));
				}
				if (StringUtils.isEmpty(column.getDesc())) {
					columnInfo.setDesc(ColumnConfig.getDescription(column.getColumnId()));
				}
			}
		}
		// The page finishes after setContentView but before any view is looked up, so every view
		// field stays null in that case.
		if (!columnValid) {
			showToast("栏目为空");
			// 页面非正常打开，关闭页面
			finish();
		} else {
			// 列表
			contentListView = (ContentListView<ColumnListItem, CardsInfo>) findViewById(R.id.content_list_view);
			errorPartLayout = (LinearLayout) findViewById(R.id.layout_error_part);
			// 栏目信息View
			columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view);
			// 加载失败View
			errorView = (ErrorView) findViewById(R.id.rank_article_error_view);
			// 文章列表adapter
			adapter = new RankArticleAdapter(this);
			contentListView.setContentAdapter(adapter);
			// 标题栏
			immerseTitleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
			// 列表滚动监听，用于和标题栏联动
			contentListView.setOnScrollListener(new RankArticleScrollListener(this));

			// 排行榜文章列表视图页面控制器
			presenter = new RankArticlePresenter();
			// setColumnInfo must come before loadData, because loadData reads the column id from
			// it.
			presenter.attachView(this);
			presenter.setColumnInfo(columnInfo);

			// 加载文章列表
			presenter.loadData();

			// 设置栏目信息
			columnInfoView.setColumnInfo(columnInfo);
		}

	}

	@Override
	protected void onDestroy() {
		// The release call is guarded because this view is never looked up when the page finished
		// early for an invalid column.
		if (null != columnInfoView) {
			columnInfoView.release();
		}
		super.onDestroy();
		// 资源释放
		if (null != this.adapter) {
			// Destroying the adapter detaches its play state helper and drops its context.
			this.adapter.destroy();
			this.adapter = null;
		}
	}

	@Override
	public final void showError(String message) {
		// Also used for the loading state, because the presenter passes a loading message here
		// before each request.
		contentListView.setVisibility(View.GONE);
		errorPartLayout.setVisibility(View.VISIBLE);
		errorView.setErrorText(message).show();
	}

	@Override
	public final void showContent() {
		contentListView.setVisibility(View.VISIBLE);
		errorPartLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showColumnInfo(ColumnInfo columnInfo) {
		contentListView.setVisibility(View.VISIBLE);
		errorPartLayout.setVisibility(View.GONE);
		// A null column still switches back to the list, but the header and title keep their old
		// values.
		if (null != columnInfo) {
			this.columnInfoView.setColumnInfo(columnInfo);
			this.immerseTitleView.setTitle(columnInfo.getTitle());
		}
	}

	@Override
	public final ContentListView<ColumnListItem, CardsInfo> getContentListView() {
		return contentListView;
	}

	@Override
	public final void showRetryError(boolean allowRetry, String errorMessage) {
		contentListView.setVisibility(View.GONE);
		errorPartLayout.setVisibility(View.VISIBLE);
		// When allowRetry is false, the retry listener is set to null, so the error view has no
		// retry action.
		errorView
				.setErrorText(errorMessage)
				.setRetryListener(
						allowRetry ? retryClickListener : null);
	}

	@Override
	public final void showNetworkError() {
		contentListView.setVisibility(View.GONE);
		errorPartLayout.setVisibility(View.VISIBLE);
		// A network error always offers a retry. The retry reruns presenter.loadData, which checks
		// the connection again.
		errorView.setErrorText("网络未连接").setRetryListener(retryClickListener);
	}

}
