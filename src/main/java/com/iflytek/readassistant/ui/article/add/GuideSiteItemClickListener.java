/*
 * Handles taps on guide-site grid items. When the flags name the item root and the item has data,
 * it records a statistics event carrying the site name. It then opens the site's URL in the in-app
 * browser with an empty title, using the adapter's context. Any other flags value is ignored.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.ys.common.adapter.ItemViewClickListener;

final class GuideSiteItemClickListener implements ItemViewClickListener {
    final GuideSiteAdapter adapter;

    GuideSiteItemClickListener(final GuideSiteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, Object data, int flags) {
        // Cast before the switch. A null item is allowed and simply leads to no action.
        GuideSiteInfo guideSiteInfo = (GuideSiteInfo)data;

        switch (flags) {
            case R.id.guide_site_item_root:
                if (null == guideSiteInfo) {
                    break;
                }

                DataStatisticsHelper.recordOpEvent("FT01058",
                        EventExtraBuilder.create().setExtra("d_title", guideSiteInfo.getName()));
                // Uses the context given to the adapter, which AddArticleActivity passes in as
                // itself.
                ActivityNavigator.startActivity(adapter.context, BrowserData.create()
                        .setTitle("")
                        .setUrl(guideSiteInfo.getUrl()));
                break;
        }
    }
}
