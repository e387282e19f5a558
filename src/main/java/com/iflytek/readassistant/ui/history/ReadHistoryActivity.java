/*
 * Shows the recently played documents in a list and switches to an error view with an
 * empty-history message when there are none. onCreate builds the title bar, whose clear button
 * opens a confirmation dialog, then attaches a ReadHistoryAdapter and loads the history from
 * DocumentManager. Document events from the event bus arrive on the main thread and reload the
 * whole list. The event registration made in onCreate is released in onDestroy.
 */
package com.iflytek.readassistant.ui.history;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.BroadcastQueueAddEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastQueueLoadEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentStateEvent;
import com.iflytek.readassistant.business.speech.document.event.HistoryRemoveEvent;
import com.iflytek.readassistant.business.speech.document.event.SynthesizeQueueAddEvent;
import com.iflytek.readassistant.business.speech.document.manager.DocumentManager;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 *
 * 最近播放界面
 *
 */
public class ReadHistoryActivity extends BaseActivity {

    private PageTitleView titleView;

    private CommonListView listView;

    private ReadHistoryAdapter adapter;

    private ErrorView errorView;

    @Override
    protected final boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_read_history);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0))
                .setTitleTextSize(17.0F)
                .setTitle("最近播报")
                .setRightText("清空")
                .setRightTextSize(16.0F)
                .setRightTextColor(R.color.ra_color_content)
                .setRightButtonClickListener(new ClearHistoryClickListener(this));

        // 初始化文章列表视图
        listView = (CommonListView) findViewById(R.id.read_history_list_view);
        errorView = (ErrorView) findViewById(R.id.sread_history_list_error_view);

        // The list is always filled in one go by loadHistory, so pull-down, pull-up and load-more
        // are all turned off.
        listView.setPullDownEnabled(false);
        listView.setPullUpEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter = new ReadHistoryAdapter(this);
        listView.setAdapter(adapter);
        // Loading happens after the adapter is attached, so notifyDataSetChanged inside
        // loadHistory reaches a list that is already showing this adapter.
        loadHistory();

        // Must stay paired with unregister in onDestroy.
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    /**
     * Reads the current history and either binds it to the adapter and shows the list, or shows
     * the empty view when the history is null or empty. Both branches set the visibility of both
     * views, so it can be called again each time an event arrives.
     */
    private void loadHistory() {
        List<PlayListItem> historyDocuments = DocumentManager.getInstance().getHistoryList();

        if (null == historyDocuments || historyDocuments.isEmpty()) {
            Logger.d("ReadHistoryActivity", "initData() | historyDocumentList is null");
            showEmptyView();
        } else {
            adapter.setData(historyDocuments);
            adapter.notifyDataSetChanged();

            listView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the list and shows the error view with a no-records message and no retry action;
     * ClearConfirmListener also calls it after the history is cleared.
     */
    final void showEmptyView() {
        listView.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);

        errorView.setErrorText("暂无最近播报记录");
        errorView.setRetryListener((View.OnClickListener) null);
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        Logger.d("ReadHistoryActivity", "onEventMainThread()| event= " + event);

        // 文档相关事件均刷新列表
        if (event instanceof BroadcastQueueAddEvent) {
            loadHistory();
        } else if (event instanceof BroadcastQueueLoadEvent) {
            loadHistory();
        } else if (event instanceof SynthesizeQueueAddEvent) {
            loadHistory();
        } else if (event instanceof HistoryRemoveEvent) {
            loadHistory();
        } else if (event instanceof DocumentStateEvent) {
            loadHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }
}
