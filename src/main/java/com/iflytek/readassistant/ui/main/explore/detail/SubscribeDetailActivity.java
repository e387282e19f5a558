/*
 * Detail screen for one subscription account. It reads a SubscribeInfo from the launching intent,
 * sets up the title, the header info view, the article list and the error view, then creates a
 * SubscribeDetailPresenter and starts the first page load. The presenter reports results through
 * SubscribeDetailCallbackImpl, which switches visibility among the list, the header layout and the
 * error view. Retry clicks re-enter showLoadingState, list scrolling drives the title bar offset,
 * and onDestroy releases the presenter.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;

/**
 * 公众号详情页面
 */
public class SubscribeDetailActivity extends BaseActivity {

	@Override
	protected final boolean useDefaultStatusBar() {
		return false;
	}

    LinearLayout infoViewLayout;

	ArticleListView articleListView;

	ErrorView errorView;

    SubscribeInfoView subscribeInfoView;

	SimpleImmerseTitleView titleView;

	/**
	 * 公众号数据
	 */
	private SubscribeInfo subscribeInfo;

	/**
	 * 列表适配的数据层主类
	 */
	private SubscribeDetailPresenter presenter;

	/**
	 * Field initializers such as this one and presenterCallback run when the activity is
	 * constructed, before onCreate, so both exist when onCreate hands them out.
	 */
	View.OnClickListener retryClickListener = new SubscribeRetryClickListener(this);

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_subscribe_detail);

		// Without an intent or an EXTRA_SUBSCRIBE_INFO extra, the activity shows a toast and
		// finishes before any view lookup. The code after this point relies on subscribeInfo being
		// non-null.
		boolean isValid = true;
		Intent intent = getIntent();
		if (intent == null) {
			isValid = false;
		} else {
			subscribeInfo = (SubscribeInfo) intent.getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
			if (subscribeInfo == null) {
				isValid = false;
			}
		}

		if (!isValid) {
			showToast("公众号为空");
			finish();
			return;
		}

		infoViewLayout = (LinearLayout) findViewById(R.id.subscribe_detail_infoview_layout);

		articleListView = (ArticleListView) findViewById(R.id.subscribe_detail_article_list_view);
		articleListView.setListener(ArticleDisplayConfig.create()
				.showBroadcastCount(true)
				.build());

		errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);

		titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
		// getPlainTitle is used when it is non-empty. Otherwise the account name is the title.
		String title = subscribeInfo.getPlainTitle();
		if (TextUtils.isEmpty(title)) {
			title = subscribeInfo.getName();
		}
		titleView.setTitle(title);

		articleListView.setOnScrollListener(new SubscribeListScrollListener(this));

        // The header view uses the detail layout and the DETAIL source type, and it is bound
        // immediately to the intent's data. Later responses may rebind it through
        // updateSubscribeInfo.
        subscribeInfoView = new SubscribeInfoView(this, R.layout.ra_view_subscribe_info_item_detail);
        subscribeInfoView.setSourceType(SubscribeSourceType.DETAIL);
        subscribeInfoView.setOnClickListener(new SubscribeInfoClickListener(this));
        subscribeInfoView.bindData(subscribeInfo);

		infoViewLayout.addView(subscribeInfoView);

		errorView.setLoadingText("正在加载");
		errorView.showLoading();

		// The list view, the callback and the subscribe info must all be set before
		// showLoadingState triggers loadNextPage. The request returns early without an info, and
		// errors are reported only through the callback.
		presenter = new SubscribeDetailPresenter();
		presenter.setContentListView(articleListView);
		presenter.setCallback(presenterCallback);
		presenter.setSubscribeInfo(subscribeInfo);

		this.showLoadingState();

		//数据统计相关--打点
		DataStatisticsHelper.recordOpEvent("FT07001");
	}

	/** 显示等待状态 */
	final void showLoadingState() {
		// The list is hidden and the loading indicator is shown until the callback picks the list
		// or an error state.
		articleListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();

		// loadNextPage either reports a network error through the callback or sends the article
		// request. This method is also the retry path.
		presenter.loadNextPage();
	}

	/**
	 * The callback is assigned at construction, even though it is declared below onCreate, so it
	 * is not null when passed to setCallback.
	 */
	private SubscribeDetailCallback presenterCallback = new SubscribeDetailCallbackImpl(this);

    @Override
	protected void onDestroy() {
		super.onDestroy();

		if (null != presenter) {
			// release destroys the list controller and unregisters the presenter from the DOCUMENT
			// event bus. Pending callbacks then stop because they see a null listPresenter.
			presenter.release();
		}
		presenter = null;

	}
}
