/*
 * Needs a GuideSiteInfo in the intent and closes at once without one. It marks the hint as shown
 * as soon as it opens, then shows the site's name with two actions: open the site's url in the
 * in-app browser, or close.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.common.BaseActivity;

/**
 * After a copied link was read: points to the site the article came from (EXTRA_GUIDE_SITE_INFO),
 * where more can be copied. Shown once.
 */
public class CopyReadSourceHintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GuideSiteInfo site = (GuideSiteInfo) getIntent().getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
        if (site == null) {
            finish();
            return;
        }
        // The flag is set on opening, before any click, so leaving with back also counts;
        // afterwards shouldShowHint returns false for every site.
        SourceHintHelper.getInstance().setHintShown();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        // The hint text comes from the site info's name, so the wording follows whatever the
        // server sends.
        hint.setText("可以去“" + site.getName() + "”复制更多文章链接来朗读");
        root.addView(hint);
        TextView open = new TextView(this);
        open.setPadding(0, padding, 0, 0);
        open.setText("去看看");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser is started from this screen and the screen then closes, so going
                // back from the page does not return here.
                ActivityNavigator.startActivity(CopyReadSourceHintActivity.this, BrowserData.create().setUrl(site.getUrl()));
                finish();
            }
        });
        root.addView(open);
        TextView close = new TextView(this);
        close.setPadding(0, padding, 0, 0);
        close.setText("知道了");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
