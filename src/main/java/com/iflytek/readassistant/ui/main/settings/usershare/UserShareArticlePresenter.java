/*
 * Presenter for a paged list of the user's share cards, where the list only grows by pulling up.
 * attachView builds the card adapter with a ShareListViewCallback pointing back here, binds the
 * view's content list to listViewPresenter and installs a PullUpListener. loadMore sends a
 * share-info request whose answer goes to ShareInfosCallback. getPagingMark works out a paging
 * mark from a list of cards.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.usershare.ShareInfosRequester;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * The user's share cards, page by page (pull up for more).
 */
final class UserShareArticlePresenter extends BasePresenter<ShareListView> {
    final ContentListPresenter<Object, OfflineEntryModel> listViewPresenter = new ContentListPresenter<Object, OfflineEntryModel>();
    boolean hasMore = true;
    /** Where the next page starts: the article id of the last card shown. */
    String pagingMark;

    @Override
    public void attachView(ShareListView view) {
        super.attachView(view);
        UserShareArticleAdapter adapter = new UserShareArticleAdapter(view.getContentListView().getContext());
        adapter.setListener(new ShareListViewCallback(this));
        view.getContentListView().setContentAdapter(adapter);
        listViewPresenter.setContentListView(view.getContentListView());
        // Pull-to-refresh is turned off, so the PullUpListener is the only list listener that gets
        // gestures from this list.
        listViewPresenter.setRefreshEnabled(false);
        listViewPresenter.setContentListListener(new PullUpListener(this));
    }

    void showTip(String tip) {
        // With no view attached, the tip is dropped instead of shown.
        if (view != null) {
            view.showToast(tip);
        }
    }

    void loadMore() {
        new ShareInfosRequester().requestShareInfos(null, true, null, new ShareInfosCallback(this));
    }

    /**
     * Takes the last card's article id. For cards [a, b, c] it gives c's id, and null if c has no
     * article info; an empty list also gives null.
     */
    static String getPagingMark(List<OfflineEntryModel> cards) {
        if (CollectionUtils.isEmpty(cards)) {
            return null;
        }
        OfflineEntryModel last = cards.get(cards.size() - 1);
        return last.getArticleInfo() == null ? null : last.getArticleInfo().getArticleId();
    }
}
