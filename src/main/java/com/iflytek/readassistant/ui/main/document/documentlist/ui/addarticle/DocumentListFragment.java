/*
 * Runs the document list screen through DocumentListPresenter, which calls showEmpty or
 * showDocuments to switch between the error view and the list. The guide line's sort button
 * reverses the adapter in place through GuideLineListener. The error view's button posts a
 * page-switch event on the DOCUMENT bus. On resume while visible, it jumps to the new-documents
 * end of the list, based on a count kept by DocumentCountManager. onDestroy detaches the
 * presenter, clears that count and unregisters from the bus.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineCallback;
import com.iflytek.readassistant.ui.main.document.count.DocumentCountManager;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.document.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collections;
import java.util.List;

/**
 * 文档列表界面
 */
public final class DocumentListFragment extends ContentFragment implements DocumentListView {

    private static final String TAG = "DocumentListFragment";

    private ListView listView;
    private View errorViewRoot, errorJumpButton;
    private ErrorView errorView;
    private DocumentGuideLineView guideLineView;

    /**
     * Package-visible so that GuideLineListener can reverse it; null until the content is
     * inflated.
     */
    DocumentListAdapter adapter;

    // Presenter
    private DocumentListPresenter presenter;
    // 用户是否可见
    private boolean isVisibleToUser = false;
    // 是否需要滑动
    private boolean pendingScroll = false;

    /**
     * 导航条点击监听
     */
    private GuideLineCallback guideLineListener = new GuideLineListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_document_list;
    }

    @Override
    public void onContentInflated(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.document_list_view);

        // 操作适配器
        adapter = new DocumentListAdapter(getContext());
        listView.setAdapter(adapter);

        // 导航栏
        guideLineView = (DocumentGuideLineView) contentView
                .findViewById(R.id.document_guide_line_view);
        guideLineView.hideDeleteAllButton();
        guideLineView.setCallback(guideLineListener);

        // 错误界面
        errorViewRoot = contentView.findViewById(R.id.error_view_root);
        errorJumpButton = contentView.findViewById(R.id.document_error_jump_btn);
        errorView = (ErrorView) errorViewRoot.findViewById(R.id.document_error_view);
        errorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

        // 加载presenter
        presenter = new DocumentListPresenter();
        // The view is attached and then the presenter is registered; the presenter reports back
        // through showEmpty and showDocuments on this fragment.
        presenter.attachView(this);
        presenter.register();

        // 添加点击监听
        errorJumpButton.setOnClickListener(new ErrorJumpClickListener(this));

        SkinManager.getInstance().applySkin(contentView, true);

        // Registered only after the views and presenter exist, and unregistered in onDestroy.
        EventBusManager.registerSafe(this, EventBusType.DOCUMENT);
    }

    @Override
    public void showEmpty() {
        // 错误页
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if (errorViewRoot.getVisibility() != View.VISIBLE) {
            errorViewRoot.setVisibility(View.VISIBLE);
        }
        // The retry listener is cleared, so the empty view offers no retry; the jump button is
        // what moves the user on.
        errorView.setRetryListener(null);
        errorView.setErrorText("好空虚哇，加点文章来填满内心");
    }

    @Override
    public void showDocuments(String docSetId, List<DocumentItem> articles) {
        // 错误页
        if (errorViewRoot.getVisibility() != View.GONE) {
            errorViewRoot.setVisibility(View.GONE);
        }

        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }

        // With sorting on, the caller's list is reversed in place before the adapter gets it, so
        // the caller sees the new order too. For example, [a, b, c] is shown as [c, b, a].
        if (DocumentSortSetting.isSortEnabled()) {
            Collections.reverse(articles);
        }
        adapter.setDocumentSetId(docSetId);
        adapter.setArticles(articles);
    }

    @Override
    public void showLoading(String hint) {

    }

    @Override
    public void hideLoading() {
        // 暂无加载提示UI
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug(TAG, "setUserVisibleHint() | isVisibleToUser = " + isVisibleToUser);
        // Saved so that onResume scrolls only while the page is shown to the user.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (listView != null) {
                Logger.debug(TAG, "setUserVisibleHint() | mDocumentListView");
            } else {
                Logger.debug(TAG, "setUserVisibleHint() | mDocumentListView is null");
                // 视图尚未创建，记录待滑动
                if (getView() == null) {
                    pendingScroll = true;
                }
            }
        }
    }


    @Override
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        if (isVisibleToUser) {
            // Scrolls on resume only when the last visibility hint was true.
            scrollToNewAddPosition();
        }
    }

    // 有新增文档时，定位到新增文档所在位置
    public void scrollToNewAddPosition() {
        // A count of zero or less means nothing was added. Otherwise the count is reset at once,
        // so a batch of adds is acted on once, even when the list does not exist yet.
        if (DocumentCountManager.getInstance().getAddDocumentCount() <= 0) {
            Logger.debug(TAG, "tryScrollToPositionNewsAdd() | add document count <= 0, do nothing");
        } else {
            DocumentCountManager.getInstance().resetAddDocumentCount();
            if (listView == null) {
                Logger.debug(TAG, "tryScrollToPositionNewsAdd() | documentListView is null, do nothing");
            } else if (DocumentSortSetting.isSortEnabled()) {
                Logger.debug(TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition last");
                // With sorting on, showDocuments reversed the list, so the last row is the target;
                // with 5 rows, position 4 is selected.
                listView.setSelection(adapter.getCount() - 1);
            } else {
                Logger.debug(TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition frist");
                // In unsorted order, the target is the top row.
                listView.setSelection(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 释放Presenter
        if (presenter != null) {
            // The null checks cover a fragment destroyed before its content was inflated.
            presenter.onDetach();
        }
        if (adapter != null) {
            adapter.reverseHelperOrder();
        }
        // Clears the add count so that a later instance does not scroll for adds already seen by
        // this one.
        DocumentCountManager.getInstance().resetAddDocumentCount();

        EventBusManager.unregisterSafe(this, EventBusType.DOCUMENT);
    }
}
