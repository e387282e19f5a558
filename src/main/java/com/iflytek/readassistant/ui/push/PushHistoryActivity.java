/*
 * Screen that lists push history and holds a news push toggle. onCreate inflates the list and the
 * error view, sets the adapter, reads the switch state, attaches a new presenter and starts the
 * first load. The list and the error view take turns: refreshData and the error methods hide the
 * list and show the error view, and showContent does the reverse. The presenter reports back
 * through the PushHistoryView methods, and onDestroy releases the presenter and the adapter.
 */
package com.iflytek.readassistant.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 推送历史Activity
 */
public class PushHistoryActivity extends BaseActivity implements PushHistoryView {

	private ContentListView<Object, PushMessageInfo> contentListView;
	private PushHistoryAdapter adapter;
	private PushHistoryPresenter presenter;
	private ErrorView errorView;
	
	private ImageView switchButton;
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_push_history);
		
		PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
		pageTitleView.setTitleTextSize(17.0F)
		.setTitle("推送消息")
		.setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0));
		
		// Unchecked cast: the view with this id in the layout must be a ContentListView with these
		// type arguments.
		contentListView = (ContentListView<Object, PushMessageInfo>) findViewById(R.id.content_list_view);
		switchButton = (ImageView) findViewById(R.id.push_history_switch_btn);
		
		adapter = new PushHistoryAdapter(this);
		contentListView.setContentAdapter(adapter);
		
		errorView = (ErrorView) findViewById(R.id.error_view);
		errorView.setLoadingText("正在加载");
		errorView.showLoading();
		
		// The stored state is read before the listener is set, so the button shows the saved value
		// before any tap.
		loadPushSwitchState();
		switchButton.setOnClickListener(new PushSwitchClickListener(this));
		
		// attachView reads getContentListView, so the list view must already be found when the
		// presenter attaches.
		presenter = new PushHistoryPresenter();
		presenter.attachView(this);
		
		refreshData();
	}
	
	/**
	 * Defaults to on when the setting has never been written.
	 */
	final void loadPushSwitchState() {
		boolean isNewsPushOpen = SettingsManager.getSettings("FLYSETTING").getBoolean(
				"SETTING_NEWS_PUSH", true);
		switchButton.setSelected(isNewsPushOpen);
	}
	
	final void refreshData(){
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();
		
		presenter.loadData();
	}

	@Override
	public void showMessage(String msg) {
		
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showContent() {
		contentListView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void showError(boolean canRetry, String errorText) {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		// When canRetry is false, a null listener is passed, so the error view offers no retry
		// action.
		errorView.setErrorText(errorText)
		.show(canRetry ? errorRetryListener : null);
	}
	
	@Override
	public void showNetworkError() {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorText("网络未连接")
		.show(errorRetryListener);
	}

	@Override
	public ContentListView<Object, PushMessageInfo> getContentListView() {
		return contentListView;
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * exists whenever the error methods pass it.
	 */
	private View.OnClickListener errorRetryListener = new RetryClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each one is released once and then dropped; the null checks cover a destroy that comes
		// before onCreate set them.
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
