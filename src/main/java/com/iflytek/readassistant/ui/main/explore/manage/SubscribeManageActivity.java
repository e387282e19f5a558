/*
 * A two-pane screen: the category list takes a quarter of the width, and the chosen category's
 * subscriptions fill the rest. The category reply selects the first category, whose first page is
 * requested at offset 0. Scrolling to the end asks for the next page at the adapter's current
 * count. Only the reply matching the latest request id is applied, and an error view replaces the
 * panes when the categories cannot be loaded.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.subscribe.CategoryListListener;
import com.iflytek.readassistant.business.subscribe.CategoryListRequestHelper;
import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.business.subscribe.SubCategoryListener;
import com.iflytek.readassistant.business.subscribe.SubCategoryRequestHelper;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeSourceType;
import com.iflytek.readassistant.ui.main.explore.user.SubscribeListAdapter;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多订阅: the categories (cmd 7003) on the left, the subscriptions of the chosen category
 * (cmd 7004, 20 a page) on the right, each with its follow button.
 */
public final class SubscribeManageActivity extends BaseActivity implements CategoryListListener, SubCategoryListener {
    private final CategoryListRequestHelper categoryRequest = new CategoryListRequestHelper(this);
    private final SubCategoryRequestHelper subscribeRequest = new SubCategoryRequestHelper(this);
    private final List<SubCategoryInfo> categories = new ArrayList<SubCategoryInfo>();
    private final SubscribeListAdapter subscribeAdapter = new SubscribeListAdapter(SubscribeSourceType.DEFAULT);
    private ArrayAdapter<String> categoryAdapter;
    private LinearLayout contentLayout;
    private ErrorView errorView;
    private String categoryId;
    /**
     * Set while a page request is out, so scrolling does not send the same page again.
     */
    private boolean requesting;
    /**
     * False until a reply says more pages exist, so no paging starts before the first page
     * arrives.
     */
    private boolean hasMore;
    /** The page request in flight; a reply to any other (an earlier category's) is dropped. */
    private long requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SimpleImmerseTitleView titleView = new SimpleImmerseTitleView(this);
        titleView.setTitle("更多订阅");
        root.addView(titleView);
        contentLayout = new LinearLayout(this);
        ListView categoryList = new ListView(this);
        categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(categories.get(position).getCategoryId());
            }
        });
        // Weights 1 and 3 on zero widths split the row 1:3, so on a 360 px wide screen the
        // categories get 90 px and the subscriptions 270 px.
        contentLayout.addView(categoryList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ListView subscribeList = new ListView(this);
        subscribeList.setAdapter(subscribeAdapter);
        subscribeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // With first 12, 8 visible and 20 items, 12 + 8 reaches 20, so a request goes out
                // with offset 20; an empty list (total 0) never pages.
                if (hasMore && !requesting && totalCount > 0 && first + visibleCount >= totalCount) {
                    requesting = true;
                    requestId = subscribeRequest.sendRequest(categoryId, subscribeAdapter.getCount());
                }
            }
        });
        contentLayout.addView(subscribeList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3));
        root.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        errorView = new ErrorView(this);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadCategories();
    }

    private void loadCategories() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showMessage("网络未连接", true);
            return;
        }
        contentLayout.setVisibility(View.GONE);
        errorView.setLoadingText("正在加载").showLoading();
        categoryRequest.sendRequest();
    }

    private void selectCategory(String id) {
        categoryId = id;
        hasMore = false;
        subscribeAdapter.setItems(null, false);
        // Offline, the category is still recorded but no page is requested, so the list stays
        // empty until a category is tapped again.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("网络未连接");
            return;
        }
        requesting = true;
        requestId = subscribeRequest.sendRequest(id, 0);
    }

    private void showMessage(String message, boolean retry) {
        contentLayout.setVisibility(View.GONE);
        // Only the failed category load offers retry, which reruns loadCategories; an empty
        // category list shows its message without a button.
        errorView.setErrorText(message).show(retry ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        } : null);
    }

    @Override
    public void onSuccess(List<SubCategoryInfo> list) {
        // The category data and the names adapter are rebuilt in the same order, so a tapped
        // position maps to the matching SubCategoryInfo.
        categories.clear();
        categoryAdapter.clear();
        if (list != null) {
            for (SubCategoryInfo info : list) {
                categories.add(info);
                categoryAdapter.add(info.getName());
            }
        }
        // A null or empty reply lands here and shows a message with no retry.
        if (categories.isEmpty()) {
            showMessage("暂无订阅分类", false);
            return;
        }
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // The first category is chosen right away, so the right pane fills without a tap.
        selectCategory(categories.get(0).getCategoryId());
    }

    @Override
    public void onSuccess(List<SubscribeInfo> list, boolean hasMore, long requestId) {
        if (requestId != this.requestId) {
            return;
        }
        // Only the matching reply clears the flag; a stale reply leaves the newer request marked
        // as in flight.
        requesting = false;
        this.hasMore = hasMore;
        subscribeAdapter.setItems(list, true);
    }

    /**
     * Any failure, whatever its request id, clears the flag so the next scroll can retry.
     */
    @Override
    public void onError(String errorCode, long requestId) {
        requesting = false;
        // With no categories yet, the full-screen error with retry is shown; once categories
        // exist, a failed page keeps the panes and only shows a toast.
        if (categories.isEmpty()) {
            showMessage("获取数据失败，请稍后重试", true);
        } else {
            showToast("获取数据失败，请稍后重试");
        }
    }
}
