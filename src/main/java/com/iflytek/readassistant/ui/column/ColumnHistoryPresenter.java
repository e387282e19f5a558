/*
 * Drives the column history screen by owning the list presenter, the requester and the paging
 * state that the load listener and result callback read and write. attachView wires the list view
 * with refresh off and load-more on. setColumnInfo must come before refresh or requestMoreHistory,
 * which otherwise only log. Each request sends the column id with lastTime, which starts at 0 and
 * is then set by the result callback to the oldest article time of the previous page.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.column.history.request.ColumnHistoryRequester;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 精品栏目历史文章presenter
 */
public final class ColumnHistoryPresenter extends BasePresenter<ColumnHistoryView> {
	//内部加载使用的列表presenter
	ColumnHistoryListPresenter listPresenter;
	//请求更多结果的接口
	private ResultCallback<ListenDetail> responseCallback;
	//数据加载的监听接口
	private ContentListListener<ColumnListItem> loadCallback;
	private ColumnHistoryRequester historyRequester;
	//用于分页的时间
	long lastTime;
	//是否还有更多数据
	boolean hasMore = true;
	//栏目信息
	ColumnInfo columnInfo;
	
	/**
	 * The helpers hold a reference to this presenter, so they see fields such as hasMore and
	 * lastTime as those fields change.
	 */
	public ColumnHistoryPresenter() {
		//栏目历史记录请求返回接口
		responseCallback = new ColumnHistoryResultCallback(this);
		loadCallback = new ColumnHistoryLoadListener(this);
		//创建列表数据presenter对象
		listPresenter = new ColumnHistoryListPresenter();
		listPresenter.setCategory(ColumnListItem.history);
		historyRequester =	new ColumnHistoryRequester();
	}
	
	@Override
	public void attachView(ColumnHistoryView activity) {
		super.attachView(activity);
		if (listPresenter == null) {
			Logger.d("ColumnHistoryPresenter", "setContentListView()| list view presenter is null");
			return;
		}
		//设置列表列表view
		listPresenter.setContentListView(activity.getContentListView());
		// With refresh off, only pull-up paging reaches loadCallback.
		listPresenter.setRefreshEnabled(false);
		listPresenter.setLoadMoreEnabled(true);
		listPresenter.setContentListListener(loadCallback);
	}

	/**
	 * 设置历史请求参数中的栏目信息
	 * @param info 栏目信息
	 */
	public void setColumnInfo(ColumnInfo info) {
		this.columnInfo = info;
	}
	/**
	 * 刷新当前列表
	 */
	public void refresh() {
		//如果当前没有网络，则不允许刷新
		if (!NetworkUtils.isNetworkAvailable()) {
			// When offline, the screen is closed instead of showing an empty list.
			if (view != null) {
            	view.finish();
            }
			return;
		}
		if (view != null) {
        	// The loading message appears before the request; the result or error callback later
        	// cancels the list's loading state.
        	view.showLoading("正在加载");
        }
		//进行网络请求
		requestMoreHistory();
	}
	
	/**
	 * 请求更多历史记录
	 */
	public void requestMoreHistory() {
		//判断传入的栏目标识是否为空
		if (columnInfo == null) {
			Logger.d("ColumnHistoryPresenter", "requestMoreHistory()| mColumnInfo is null");
			return;
		}
		//进行网络请求
		historyRequester.requestHistory(columnInfo.getColumnId(), lastTime, responseCallback);
	}
	
    public void onDetach() 
    {
		// After this, the null checks on listPresenter in the callback, the listener and the tasks
		// turn late results into no-ops.
		if (listPresenter != null) {
			listPresenter.destroy();
			listPresenter = null;
		}
		responseCallback = null;
		historyRequester = null;
    }

}
