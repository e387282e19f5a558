/*
 * Handles one response of the push history request for PushHistoryPresenter: it writes the
 * presenter's hasMore and lastRequestTime fields and updates its list and view. Both handlers
 * first end the load-more state. An empty result shows an error page only when the list has
 * nothing yet. A failure shows a retryable error page on an empty list, and only a toast
 * otherwise.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.business.data.model.PushMessageList;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * Puts a page of push history into the list. The next page is asked for before the earliest
 * update time of this one.
 */
final class PushCallback implements ResultCallback<PushMessageList> {
    final PushHistoryPresenter presenter;

    PushCallback(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PushMessageList result, long id) {
        // A detached presenter has no list or view, so the response is dropped.
        if (presenter.contentListPresenter == null || presenter.view == null) {
            return;
        }
        List<PushMessageInfo> messages = result == null ? null : result.getMessages();
        // A null result also sets hasMore to false, which ends paging.
        presenter.hasMore = result != null && result.isHasMore();
        presenter.contentListPresenter.finishLoadMore();
        if (CollectionUtils.isEmpty(messages)) {
            // An empty page after earlier pages leaves the shown list as it is.
            if (presenter.contentListPresenter.isContentEmpty()) {
                presenter.view.showError(false, "暂无推送消息");
            }
            return;
        }
        presenter.lastRequestTime = PushHistoryPresenter.getEarliestUpdateTime(messages);
        presenter.contentListPresenter.addData(messages, false);
        presenter.view.showContent();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        if (presenter.contentListPresenter == null || presenter.view == null) {
            return;
        }
        presenter.contentListPresenter.finishLoadMore();
        // With items already shown, a failure keeps them and only shows a toast.
        if (presenter.contentListPresenter.isContentEmpty()) {
            presenter.view.showError(true, "加载失败，请点击重试");
        } else {
            presenter.showToast("加载失败");
        }
    }
}
