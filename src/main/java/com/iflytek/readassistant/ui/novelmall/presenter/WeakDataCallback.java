/*
 * Receives both mall loads and writes their results into NovelMallPresenter. It holds the
 * presenter only weakly, so a pending request does not keep it alive; once the presenter is
 * collected, results and errors are ignored. isRefresh picks the branch: true for hot books, false
 * for a classic-list page.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.business.data.model.ListResponseResult;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class WeakDataCallback implements ResultCallback {
	private boolean isRefresh;
	private WeakReference<NovelMallPresenter> presenterRef;

	WeakDataCallback(boolean isRefresh, NovelMallPresenter presenter) {
		this.isRefresh = isRefresh;
		presenterRef = new WeakReference<NovelMallPresenter>(presenter);
	}

	@Override
	public void onResult(Object data, long requestId) {
		ListResponseResult result = (ListResponseResult) data;

		if (presenterRef.get() != null) {
			if (this.isRefresh) { // 刷新头部数据
				NovelMallPresenter presenter = presenterRef.get();
				presenter.listPresenter.finishRefresh();
				// Cards without a first novel are skipped for the strip, but bookList still keeps
				// all the cards. Nothing changes if no card has a novel.
				List<CardsInfo> items = result.getDataList();
				if (!CollectionUtils.isEmpty(items)) {
					List<NovelItem> books = new ArrayList<NovelItem>();

					for (CardsInfo item : items) {
						NovelItem book = item.getFirstNovelItem();
						if (book != null) {
							books.add(book);
						}
					}

					if (!CollectionUtils.isEmpty(books)) {
						presenter.bookList.clear();
						presenter.bookList.addAll(items);

						presenter.adapter.setBooks(books);

						// Adding an empty batch rebuilds the sections, so the hot title and strip
						// replace the placeholder.
						presenter.listPresenter.addData(null,false);
					}

				}
			} else { // 刷新更多数据
				NovelMallPresenter presenter = presenterRef.get();

				List<CardsInfo> moreBooks = result.getDataList();
				boolean hasMore = result.isHasMore();

				if (presenter.loadingMore) {
					presenter.listPresenter.finishLoadMore();
				}

				// hasMore is updated even when the page is empty.
				presenter.hasMore = hasMore;

				if (!CollectionUtils.isEmpty(moreBooks)) {
					// A load-more page is appended. Otherwise the page replaces the list and
					// enables load-more.
					if (presenter.loadingMore) {
						presenter.moreBookList.addAll(moreBooks);
						presenter.listPresenter.addData(moreBooks,false);
					} else {
						presenter.moreBookList.clear();

						presenter.moreBookList.addAll(moreBooks);

						presenter.listPresenter.clear();
						presenter.listPresenter.setLoadMoreEnabled(true);
						
						presenter.listPresenter.finishLoadMore();
						
						presenter.listPresenter.addData(moreBooks,true);
					}
				}

				// Cleared only after the response is applied, which ends the lock set by
				// requestBookList.
				presenter.requesting = false;
			}
		}
	}
	
	@Override
	public void onError(String code, String code2,long requestId) { 
	 
		if (presenterRef.get() != null) {
			if (this.isRefresh) {
			
				NovelMallPresenter presenter = presenterRef.get();
				presenter.listPresenter.finishRefresh();
			} else {
				NovelMallPresenter presenter = presenterRef.get();

				// A failure shows a toast only during load-more.
				if (presenter.loadingMore) {
					presenter.listPresenter.finishLoadMore();
					presenter.showToast("获取数据失败，请稍后重试");
				}

				presenter.requesting = false;
			}
		}
	}
}
