/*
 * Shows the signed-in user's subscriptions in pages. `onCreate` stacks a title, a list and an
 * error/loading view, then loads from offset 0. The scroll listener asks for the next page at the
 * current row count once the last row is visible. Replies come back through `onSuccess` and
 * `onError`, which clear the `requesting` flag, append rows and choose between the list, a
 * full-screen message and a toast. The `requesting` and `hasMore` flags keep scrolling from
 * sending another request while one is pending, and stop paging once the server reports no more.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.subscribe.SubscribeLoadListener;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListRequestHelper;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;

/** 我的订阅: the user's subscriptions (cmd 7002, type "1"), 20 a page, more when scrolled to the end. */
public final class UserSubscribeActivity extends BaseActivity implements SubscribeLoadListener {
    /**
     * Built with this activity, which implements the load listener, so the helper's replies arrive
     * in `onSuccess` and `onError` below.
     */
    private final UserSubscribeListRequestHelper requestHelper = new UserSubscribeListRequestHelper(this);
    /**
     * Every row view is given the MINE source type.
     */
    private final SubscribeListAdapter adapter = new SubscribeListAdapter(SubscribeSourceType.MINE);
    private ListView listView;
    private ErrorView errorView;
    /**
     * Set in `load` only after the network check passes, and cleared in both callbacks.
     */
    private boolean requesting;
    /**
     * Starts false, so scrolling requests nothing until a successful reply says more pages exist.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SimpleImmerseTitleView titleView = new SimpleImmerseTitleView(this);
        titleView.setTitle("我的订阅");
        root.addView(titleView);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // Example: with 20 rows, the first visible at 12 and 8 visible, 12 + 8 >= 20
                // holds, so `load(20)` fetches from offset 20. The `totalCount > 0` test skips the
                // empty list, where 0 + 0 >= 0 would otherwise trigger a load.
                if (hasMore && !requesting && totalCount > 0 && first + visibleCount >= totalCount) {
                    load(adapter.getCount());
                }
            }
        });
        // The list and the error view both get height 0 and weight 1; since one of them is always
        // GONE, the visible one fills the space under the title.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        errorView = new ErrorView(this);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The first page; the error view shows loading until a callback swaps it out.
        load(0);
    }

    /**
     * Offset 0 means the first page, whose loading and failures take over the whole screen; a
     * later page only shows a toast. With no network nothing is sent and `requesting` stays false,
     * so the next scroll to the end tries again.
     */
    private void load(final int offset) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (offset == 0) {
                showMessage("网络未连接", true);
            } else {
                showToast("网络未连接");
            }
            return;
        }
        requesting = true;
        if (offset == 0) {
            listView.setVisibility(View.GONE);
            errorView.setLoadingText("正在加载").showLoading();
        }
        requestHelper.sendRequest("1", offset);
    }

    /**
     * Hides the list behind the message. With `retry` set, a tap reloads from offset 0; otherwise
     * the error view is given a null listener.
     */
    private void showMessage(String message, boolean retry) {
        listView.setVisibility(View.GONE);
        errorView.setErrorText(message).show(retry ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(0);
            }
        } : null);
    }

    @Override
    public void onSuccess(List<SubscribeInfo> list, boolean hasMore) {
        // Read before the new rows are added: true when nothing was on screen, so a reply that
        // adds rows must swap the loading view for the list.
        boolean firstPage = adapter.getCount() == 0;
        requesting = false;
        this.hasMore = hasMore;
        adapter.setItems(list, true);
        // An empty first page shows a message with no retry. An empty later page changes nothing,
        // because the count is still above zero.
        if (adapter.getCount() == 0) {
            showMessage("还没有订阅公众号", false);
        } else if (firstPage) {
            errorView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorCode, long requestId) {
        requesting = false;
        // With no rows yet, the error replaces the loading view and offers a retry. Otherwise the
        // loaded rows stay and only a toast shows; `hasMore` is unchanged, so the next scroll to
        // the end asks again.
        if (adapter.getCount() == 0) {
            showMessage("获取数据失败，请稍后重试", true);
        } else {
            showToast("获取数据失败，请稍后重试");
        }
    }
}
