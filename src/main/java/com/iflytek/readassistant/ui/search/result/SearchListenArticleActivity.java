/*
 * Runs an article search for the words passed in the intent. It builds a vertical layout with a
 * title showing those words above a container that fills the rest of the screen. It then adds an
 * ArticleSearchFragment to that container and starts the search at once. Without words it shows a
 * toast and closes.
 */
package com.iflytek.readassistant.ui.search.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.search.ArticleSearchFragment;

/** Article results for the words of a search-words card (EXTRA_SEARCH_WORDS), under a title. */
public class SearchListenArticleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String searchWords = getIntent().getStringExtra("EXTRA_SEARCH_WORDS");
        if (TextUtils.isEmpty(searchWords)) {
            showToast("数据解析失败");
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        PageTitleView titleView = new PageTitleView(this);
        titleView.setTitle(searchWords);
        root.addView(titleView);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction below can find it.
        container.setId(android.R.id.tabcontent);
        // Height 0 with weight 1 makes the container take all the height the title leaves.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ArticleSearchFragment fragment = new ArticleSearchFragment();
        fragment.disableLazyLoad();
        getSupportFragmentManager().beginTransaction().add(android.R.id.tabcontent, fragment).commit();
        // commit() only schedules the add, so search() here runs on the fragment before it is
        // attached to the container.
        fragment.search(searchWords);
    }
}
