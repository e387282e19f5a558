/*
 * Screen for adding local book files, built in code: a title, two tab labels sharing one
 * TabClickListener, and a two-page ViewPager whose page changes go to a TabPageChangeListener.
 * Page 0 browses storage and page 1 scans it. Both pages send their chosen paths to importFiles,
 * which saves them through FileDocumentHandler. The pager adapter remembers which page fragment is
 * currently primary.
 */
package com.iflytek.readassistant.ui.novel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

/**
 * "导入本地文件": two pages, browsing the storage and scanning it for books; the files picked on
 * either go onto the book shelf.
 */
public class AddLocalFileActivity extends BaseActivity {
    ViewPager viewPager;
    TextView explorerTab;
    TextView scanTab;
    LocalFilePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("导入本地文件"));
        LinearLayout tabs = new LinearLayout(this);
        View.OnClickListener tabClickListener = new TabClickListener(this);
        // Each tab gets a fixed resource id, because the two tabs share one click listener.
        explorerTab = createTab("浏览文件", R.id.add_document_activity_explorer_part, tabClickListener);
        scanTab = createTab("智能扫描", R.id.add_document_activity_scantxt_part, tabClickListener);
        tabs.addView(explorerTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(scanTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);
        viewPager = new ViewPager(this);
        // A ViewPager driven by a FragmentPagerAdapter needs a view id: the adapter tags its
        // fragments with the container id and cannot add them to a view without an id.
        viewPager.setId(View.generateViewId());
        pagerAdapter = new LocalFilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Only the explorer tab gets the main color here, to match page 0, which the pager shows
        // first.
        SkinAttrBuilder.with(explorerTab).addAttr("textColor", R.color.ra_color_main).apply(false);
    }

    private TextView createTab(String title, int id, View.OnClickListener listener) {
        TextView tab = new TextView(this);
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // These paddings are raw pixels, not dp, so the tab height changes with screen density.
        tab.setPadding(0, 30, 0, 30);
        tab.setOnClickListener(listener);
        return tab;
    }

    /** Puts the files onto the shelf and closes the screen. */
    static void importFiles(final Activity activity, List<String> paths) {
        // An empty selection shows the "请选择文件" toast and leaves the screen open.
        if (paths.isEmpty()) {
            ToastUtils.show(activity, "请选择文件");
            return;
        }
        // The files are saved with PlayMode.noPlay, and the screen closes only when
        // FileDocumentHandler calls onFinish.
        FileDocumentHandler.getInstance().saveDocuments(paths, PlayMode.noPlay, new FinishCallback() {
            @Override
            public void onFinish() {
                activity.finish();
            }
        });
        // This toast appears as soon as saveDocuments returns; it does not wait for onFinish.
        ToastUtils.show(activity, "已加入书架");
    }

    static final class LocalFilePagerAdapter extends FragmentPagerAdapter {
        private ContentFragment currentFragment;

        LocalFilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the explorer and every other position is the scan page, which fits the
            // count of 2. disableLazyLoad returns the fragment, so it can be chained here.
            return (position == 0 ? new LocalDocumentExplorerFragment() : new LocalDocumentScanFragment())
                    .disableLazyLoad();
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of tabs built in onCreate.
            return 2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this whenever the current page settles. The cast works because both
            // pages are ContentFragments.
            currentFragment = (ContentFragment) object;
        }

        /**
         * Returns null until the pager has set a primary item the first time.
         */
        ContentFragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
