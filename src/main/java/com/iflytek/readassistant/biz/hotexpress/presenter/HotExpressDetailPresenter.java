/*
 * Drives the theme detail screen: attachView binds the list presenter to the view with only
 * pull-up loading enabled, refresh loads the first page, and PullUpListener loads further pages.
 * Each request goes through HotExpressArticleRequestHelper with lastCursor. DetailResultCallback
 * writes hasMore, lastCursor and the new items back into this presenter. release drops the list
 * presenter, callback and helper, and the callbacks check listPresenter for null before using it.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressArticleRequestHelper;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.main.article.util.ArticleMenuItems;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * 热点新闻文章列表 presenter
 * <br/>1、控制文章列表显示及上拉加载
 * <br/>2、触发数据获取
 * 
 */
public final class HotExpressDetailPresenter extends BasePresenter<HotExpressDetailView> {

	/** 上拉加载监听 */
	private ContentListListener<ColumnListItem> pageListener;
	
	HotExpressDetailListPresenter listPresenter;
	
	/**
	 * 接口返回回调
	 */
	private ResultCallback<ListenDetail> requestCallback;
	
	/** 是否存在更多数据 */
	boolean hasMore = true;
	
	/** 上页游标 */
	long lastCursor = 0;

	/** 数据管理 */
	private HotExpressArticleRequestHelper model;

	/**
	 * The listener and callback hold this presenter and read its package-private fields directly.
	 */
	public HotExpressDetailPresenter() {
		pageListener = new PullUpListener(this);
		requestCallback = new DetailResultCallback(this);
		listPresenter = new HotExpressDetailListPresenter();
		model = new HotExpressArticleRequestHelper();
	}
	
	@Override
	public final void attachView(HotExpressDetailView view) {
		super.attachView(view);
		
		if (listPresenter == null) {
			Logger.debug("HotExpressDetailPresenter", "setContentListView()| list view presenter is null");
			return;
		}
		listPresenter.setContentListView(view.getContentListView());
		// Pull-down refresh is off, which matches PullUpListener ignoring onPullDown.
		listPresenter.setRefreshEnabled(false);
		listPresenter.setLoadMoreEnabled(true);
		listPresenter.setContentListListener(pageListener);
	}
	
	/**
	 * 方法说明：刷新
	 * 1、没有网络，提示，返回
	 * 2、显示加载中的图案，拉取第一页数据
	 */
	public final void refresh() {
		// Without a network, no request is sent and the loading view is never shown.
		if (!NetworkUtils.isNetworkAvailable()) {
			if (view != null) {
				view.showNetworkError();
			}
			return;
		}
		
		if (view != null) {
			view.showLoading("正在加载");
		}
		
		loadPage(1);
	}
	
	/**
	 * The page index is sent as a string together with lastCursor, which starts at 0 and is then
	 * set from the smallest sort in the last response.
	 */
	public final void loadPage(int pageIndex) {
		// 发送请求
		model.sendRequest(String.valueOf(pageIndex), lastCursor,
				ArticleMenuItems.buildOptions(), requestCallback);
	}
	
	/**
	 * Nulling listPresenter makes late callbacks and pull-up tasks return early.
	 */
	public final void release() {
		if (listPresenter != null) {
			listPresenter.destroy();
			listPresenter = null;
		}
		requestCallback = null;
		model = null;
	}
	
}
