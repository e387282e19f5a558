/*
 * Builds the screen for creating an article. It inflates a layout with copy-read, edit, photo and
 * web sections, sends clicks on the first three to one shared AddArticleClickListener, and fills a
 * grid of guide sites through GuideSiteAdapter. Site data comes from the GuideSiteInfoManager
 * singleton. onCreate shows whatever the manager already holds and then asks it to request sites
 * again. The activity registers for GUIDE_SITE events at the end of onCreate and unregisters in
 * onDestroy, and a GuideSiteRoute event received in between refreshes the grid.
 */
package com.iflytek.readassistant.ui.article.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.business.guidesite.GuideSiteRoute;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.main.document.filedoc.view.GridViewForScrollView;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/** 创建文稿页面。
 */
public class AddArticleActivity extends BaseActivity{
    private LinearLayout webPartLayout;
    private LinearLayout copyReadPartLayout;
    private LinearLayout editPartLayout;
    private View photoPartLayout;
    private View photoButton;
    private GridViewForScrollView webGridView;
    private GuideSiteAdapter guideSiteAdapter;
    private GuideSiteInfoManager guideSiteManager;
    private TextView copyReadHintView;
    /**
     * Created when the field is initialised, before onCreate runs. The one instance is shared by
     * all three clickable views and keeps a reference back to this activity.
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);

    private static final String TAG = "AddArticleActivity";
    /**
     * 刷新网络引导站点相关状态
     */
    private void refreshGuideSites() {

        // If the list is empty, the adapter is not touched, so the grid keeps what it last showed
        // instead of being cleared.
        List<GuideSiteInfo> guideSiteInfoList = guideSiteManager.getSiteInfos();
        if (CollectionUtils.isEmpty(guideSiteInfoList)) {
            Logger.d(TAG, "refreshData()| guideSiteInfoList is null");
            return;
        }
        guideSiteAdapter.setData(guideSiteInfoList);
    }

    @Override
    public void onEventMainThread(EventBaseParam eventParam) {
        Logger.d(TAG, "onEventMainThread()| event = " + eventParam);
        // Only GuideSiteRoute events trigger a refresh. Any other event arriving here is logged
        // and ignored.
        if (null != eventParam && eventParam instanceof GuideSiteRoute) {
            refreshGuideSites();
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_fragment_add_article);
        webPartLayout = (LinearLayout) findViewById(R.id.add_article_web_part);
        copyReadPartLayout = (LinearLayout) findViewById(R.id.add_article_copy_read_part);
        editPartLayout = (LinearLayout) findViewById(R.id.add_article_edit_part);
        photoPartLayout = findViewById(R.id.add_article_photo_part);
        photoButton = findViewById(R.id.add_article_photo_btn);
        webGridView = (GridViewForScrollView) findViewById(R.id.add_article_web_grid_view);
        copyReadHintView = (TextView) findViewById(R.id.add_article_copy_read_hint_textview);

        // The web grid does not use this listener. Its items are handled by the adapter's own item
        // click listener.
        copyReadPartLayout.setOnClickListener(clickListener);
        editPartLayout.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);

        guideSiteAdapter = new GuideSiteAdapter(this);
        webGridView.setAdapter(guideSiteAdapter);
        guideSiteManager = GuideSiteInfoManager.getInstance();

        // Refreshing before the request shows the manager's current sites at once. Any later
        // update reaches the grid only through onEventMainThread.
        refreshGuideSites();
        guideSiteManager.requestSiteInfos();

        // Registering is what lets onEventMainThread receive GUIDE_SITE events.
        EventBusManager.register(this, EventBusType.GUIDE_SITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching this activity once
        // it is destroyed.
        EventBusManager.unregister(this, EventBusType.GUIDE_SITE);
    }
}
