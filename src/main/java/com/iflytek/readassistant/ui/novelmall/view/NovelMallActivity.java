/*
 * Builds the mall page in code: a title bar above a content list that fills the rest of the
 * screen. The list reaches NovelMallPresenter through the NovelMallView interface. The presenter
 * is attached before the first pull-down load starts and is detached when the activity is
 * destroyed.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.novelmall.presenter.NovelMallPresenter;
import com.iflytek.readassistant.ui.novelmall.presenter.NovelMallView;

/**
 * "书城": hot books and the classic book list, refreshed by pulling down and paged by scrolling.
 */
public class NovelMallActivity extends BaseActivity implements NovelMallView {
    private ContentListView<Object, CardsInfo> contentListView;
    private NovelMallPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("书城"));
        contentListView = new ContentListView<Object, CardsInfo>(this);
        // A height of 0 with weight 1 makes the list take whatever height the title bar leaves.
        root.addView(contentListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        presenter = new NovelMallPresenter(this);
        // Attaching comes before onPullDown so the presenter can reach the list through
        // getContentListView once that first load runs.
        presenter.attachView(this);
        presenter.onPullDown(true);
    }

    @Override
    public ContentListView<Object, CardsInfo> getContentListView() {
        return contentListView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }
}
