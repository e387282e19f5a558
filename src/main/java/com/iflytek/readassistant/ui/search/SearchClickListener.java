/*
 * Handles clicks on the back and search buttons of SearchActivity. Back hides the soft keyboard,
 * then finishes the activity. Search reads the box text, writes it back, drops input focus, runs
 * activity.search with that text and records a stats event chosen by the current pager page.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 点击事件监听
 */
final class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn:// 返回
                // 收起软键盘
                KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            case R.id.btn_search:// 搜索按钮
                // The text read here is the exact string searched. Writing it back and clearing
                // focus happen before the search starts.
                String key = activity.searchBox.getText();
                activity.searchBox.setText(key);
                activity.searchBox.setInputFocus(false);
                // Page index 1 records the subscribe event, and any other page records the article
                // event. This is the same mapping SearchPageListener uses on page changes.
                activity.search(key);

                // 文档搜索统计事件(区分普通搜索和推荐订阅)
                DefaultUmengEventHelper.recordEvent(
                        1 == activity.viewPager.getCurrentItem() ? "searchSubscribe_onCreate" : "searchArticle_onCreate");
                break;
        }
    }
}
