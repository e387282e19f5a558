/*
 * Drives the ranking page. It loads the column's articles through RankArticleRequestHelper and
 * passes the results to RankArticleDataListener. Through RankArticleListPresenter it binds the
 * page's content list with refresh and load more turned off. Callers call attachView and then
 * setColumnInfo before loadData, which reads the column id and shows a loading message through
 * showError while the request runs.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.rank.model.request.RankArticleRequestHelper;
import com.iflytek.readassistant.business.rank.result.RankArticleResult;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 排行榜文章列表加载控制器
 * 负责排行榜文章列表页面数据获取，同时包含对其所负责的列表视图的管理。
 */
public final class RankArticlePresenter extends
		BasePresenter<RankArticleView> {
	/**
	 * 排行榜文章列表控制器
	 */
	RankArticleListPresenter listPresenter;
	/**
	 * 排行榜文章列表数据加载帮助对象
	 */
	private RankArticleRequestHelper dataModel;
	/**
	 * 排行榜文章列表所属栏目
	 */
	ColumnInfo columnInfo;
	/**
	 * 排行榜文章列表数据加载监听
	 */
	private ResultCallback<RankArticleResult> dataListener;

	public RankArticlePresenter() {
		// The data listener is given this presenter, whose listPresenter and columnInfo fields are
		// package-visible.
		this.dataListener = new RankArticleDataListener(this);
		this.dataModel = new RankArticleRequestHelper();
		this.listPresenter = new RankArticleListPresenter();
	}

	@Override
	public final void attachView(RankArticleView view) {
		super.attachView(view);
		if (listPresenter == null) { // 容错处理，正常情况不会进入此流程
			Logger.warn("RankArticlePresenter",
					"setContentListView()| list view presenter is null");
		} else {
			// The view must already have its content list looked up, because the list presenter
			// takes it from getContentListView here.
			listPresenter.setContentListView(view.getContentListView());
			// 设置刷新是否可用
			listPresenter.setRefreshEnabled(false);
			// 设置加载更多是否可用
			listPresenter.setLoadMoreEnabled(false);
		}
	}

	/**
	 * 设置排行榜文章列表所属栏目
	 */
	public final void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * 加载列表文章
	 */
	public final void loadData() {
		// Without a network no request is made, and the view shows the network error with a retry
		// option.
		if (!NetworkUtils.isNetworkAvailable()) {
			if (null != view) {
				view.showNetworkError();
			}
		} else {
			if (null != view) {
				view.showError("正在加载");
			}
			// Requires setColumnInfo to have been called with a non-null column.
			dataModel.load(columnInfo.getColumnId(), dataListener);
		}
	}

}
