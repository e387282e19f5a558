/*
 * Drives the novel mall screen by loading the hot-recommendation books and the paged classic book
 * list and feeding them to the list. attachView must run first, because it creates the adapter and
 * wires NovelMallSectionList to the view, to this listener and to this data source. Pull-down
 * starts both loads, and pull-up asks for the next page. WeakDataCallback writes the results back
 * into the package-visible fields here and clears the requesting flag.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.mall.BookListRequester;
import com.iflytek.readassistant.business.novel.mall.HotBooksLoader;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.novelmall.adapter.NovelMallAdapter;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class NovelMallPresenter
	extends BasePresenter<NovelMallView>
	implements ContentListListener<Object>, NovelMallDataSource, ItemViewClickListener {
	
	/** 刷新请求 */
	private static final int WAY_REFRESH = 1;
	/** 加载更多请求 */
	private static final int WAY_LOAD_MORE = 2;
	
	public NovelMallPresenter(Context context) {
		this.context = context;
	}
	private Context context;
	/**
	 * 加载热门推荐书籍
	 */
	private HotBooksLoader loader = new HotBooksLoader();
	/**
	 * 请求经典书籍列表
	 */
	private BookListRequester requester = new BookListRequester();
	/***
	 * 是否还有更多书籍可加载
	 */
	boolean hasMore = true;
	/**
	 * 正在请求书籍列表中
	 */
	boolean requesting;
	/**
	 * 列表适配器
	 */
	NovelMallAdapter adapter; 
	/**
	 * 热门推荐书籍的列表
	 */
	List<CardsInfo> bookList = new ArrayList<CardsInfo>();
	/**
	 * 经典书籍列表
	 */
	List<CardsInfo> moreBookList = new ArrayList<CardsInfo>();
	/**
	 * 正在加载更多
	 */
	boolean loadingMore;
	/**
	 * 列表分段数据管理
	 */
	NovelMallSectionList listPresenter = new NovelMallSectionList();

	@Override
	public void attachView(NovelMallView view) {
		super.attachView(view);
		
		adapter = new NovelMallAdapter(this.context);
		
		this.view.getContentListView()
				.setContentAdapter(adapter);

		adapter.setClickListener(this);
		
		listPresenter.setContentListView(this.view.getContentListView());
		
		listPresenter.setRefreshEnabled(true);
		// Load-more stays off until the first classic page arrives; WeakDataCallback turns it on.
		listPresenter.setLoadMoreEnabled(false);
	
		listPresenter.setContentListListener(this);
		listPresenter.setDataSource(this);
		// Adds an empty batch so the section headers and placeholders are laid out before any data
		// arrives.
		listPresenter.addData(null,false);
	}
	
	//事件回调
	@Override
	public void onItemClick(android.view.View view, Object obj, int type) {
		switch (type) {
			case R.id.action_btn:
				DataStatisticsHelper.recordOpEvent("FT14011");
				// An action_btn click reloads only the hot books.
				loadTopBooks();
				break;
			default:
				break;
		}
	}
	
	//刷新
	public void retryIfOnline() {
		if (NetworkUtils.isNetworkAvailable()) {
			listPresenter.refresh();
			return;
		}
	}

	/**
	 * 加载头部栏目信息
	 */
	private void loadTopBooks() {
			// The true flag routes the result to the hot-book branch, which also ends the
			// pull-down refresh.
			loader.load(new WeakDataCallback(true,
					this));

	}
	
	/**
	 * 请求经典书籍列表
	 */
	private void requestBookList(int way) {
		// A second call while one request is in flight is dropped, not queued.
		if (requesting) {
			Logger.d("NovelMallPresenter",
					"requestBookList() book list is requesting, ignore");
			return;
		}
		
		int offset = 0;
		if (way == WAY_REFRESH) {
			loadingMore = false;
		} else {
			// Load-more continues from the number of books already held; for example, 20 loaded
			// books give offset 20.
			offset = moreBookList.size();

			loadingMore = true;
		}
		requesting = true;
		
		requester.request(offset,new WeakDataCallback(false, this));
	}
	
	//-----------ContentListListener----
	@Override
	public void onPullDown(boolean down) {
		// When offline, the refresh ends at once so the spinner does not hang.
		if (!NetworkUtils.isNetworkAvailable()) {
			listPresenter.finishRefresh();
			return;
		}
		// Both loads start together, and only the hot-book callback ends the refresh.
		loadTopBooks();
		requestBookList(WAY_REFRESH);
	}
	
	@Override
	public void onPullUp() {
		if (hasMore) {
			if (NetworkUtils.isNetworkAvailable()) {
				requestBookList(WAY_LOAD_MORE);
				return;
			}
			showToast("网络未连接");
			listPresenter.finishLoadMore();
		} else {
			showToast("没有更多了");
			listPresenter.finishLoadMore();
		}
	} 
	
	//-----------NovelMallDataSource----
	@Override
	public List<CardsInfo> getHotBooks() {
		return bookList;
	}

	@Override
	public List<CardsInfo> getRecommendBooks() {
		return moreBookList;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	
}
