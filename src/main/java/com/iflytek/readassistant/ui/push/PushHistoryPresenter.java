/*
 * Presenter for the push history screen that owns a list presenter and requests history pages.
 * attachView gives the activity's list view to the list presenter and sets it to load more only,
 * with PullRefreshListener as its listener. loadData checks the network once, then either reports
 * the error to the view or asks for a page; pull-ups call requestPushList directly. PushCallback,
 * built with this presenter, receives the results, and the package-private fields are shared with
 * the listener and runnables of this package.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.business.data.model.PushMessageList;
import com.iflytek.readassistant.business.push.GetPushHistoryRequestHelper;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;

/**
 * 推送历史Presenter
 *
 */
public final class PushHistoryPresenter extends BasePresenter<PushHistoryView>{
	
	/**
	 * Starts true so the first pull-up sends a request; PullRefreshListener reads it to decide
	 * whether to request.
	 */
	boolean hasMore = true;
	/**
	 * Passed as the time argument of each request; it is 0 for the first one.
	 */
	long lastRequestTime = 0;
	
	private ContentListListener<Object> pullListener = new PullRefreshListener(this);

	private ResultCallback<PushMessageList> pushCallback = new PushCallback(this);
	
	ContentListPresenter<Object, PushMessageInfo> contentListPresenter;
	
	private GetPushHistoryRequestHelper pushDataManager;
	
	public PushHistoryPresenter(){
		contentListPresenter = new ContentListPresenter<Object, PushMessageInfo>();
		pushDataManager = new GetPushHistoryRequestHelper();
	}
	
	// 取列表中最早的更新时间，列表为空时返回Long.MAX_VALUE
	static long getEarliestUpdateTime(List<PushMessageInfo> list) {
		// Example: update times 300, 120 and 500 give 120.
		long minTime = Long.MAX_VALUE;
		if (!CollectionUtils.isEmpty(list)) {
			for (PushMessageInfo info : list) {
				long updateTime = info.getUpdateTime();
				if (updateTime < minTime) {
					minTime = updateTime;
				}
			}
		}
		return minTime;
	}
	
	@Override
	public void attachView(PushHistoryView view) {
		super.attachView(view);
		
		//Give contentListView to presenter
		if (contentListPresenter == null) {
			// After release, the list presenter is null; the super call has still attached the
			// view, but no list wiring happens.
			Logger.debug("PushHistoryPresenter",
					"setContentListView()| list view presenter is null");
			return;
		}
		
		ContentListView<Object, PushMessageInfo> listView = view.getContentListView();
		contentListPresenter.setContentListView(listView);
		
		//Config presenter
		contentListPresenter.setRefreshEnabled(false);
		// With refresh off and load-more on, only pull-ups reach pullListener.
		contentListPresenter.setLoadMoreEnabled(true);
		contentListPresenter.setContentListListener(pullListener);
	}
	
	public void loadData(){
		// 网络检测
		if(!NetworkUtils.isNetworkAvailable()){
			// With no view attached, the missing network goes unreported.
			if(view != null){
				view.showNetworkError();
			}
			return;
		}
		
		requestPushList();
	}
	
	/**
	 * Called from loadData after its network check and from pull-ups; each call sends the current
	 * lastRequestTime.
	 */
	final void requestPushList(){
		// 拼装页面参数
		GetPushHistoryRequestHelper.requestPushHistory(lastRequestTime, ArticleMenuItems.buildOptions(), pushCallback);
	}
	
	protected void release() {
		if (contentListPresenter != null) {
			contentListPresenter.destroy();
			contentListPresenter = null;
		}

		// Dropping the field does not take back a request already sent with this callback.
		pushCallback = null;
		pushDataManager = null;
	}
}
