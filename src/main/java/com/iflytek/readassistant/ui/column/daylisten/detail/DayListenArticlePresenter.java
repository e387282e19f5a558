/*
 * Requests a column's article list and connects it to a DayListenListPresenter. attachView hands
 * the view's content list to the list presenter and switches off pull refresh and load-more.
 * loadArticles ignores calls while a request is in flight and asks the view to reload when
 * offline. Otherwise it shows loading and sends one request. Its result reaches
 * DayListenArticleCallback, which clears the requesting flag and fills the list.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.column.request.ColumnRequestHelper;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class DayListenArticlePresenter extends
        BasePresenter<DayListenDetailView> {

    /**
     * Package-visible so DayListenArticleCallback can clear it when a result or error arrives. It
     * blocks overlapping requests.
     */
    boolean requesting = false;
    /**
     * Built with this presenter, so the callback can reach listPresenter and view.
     */
    private ResultCallback<List<CardsInfo>> callback = new DayListenArticleCallback(this);
    DayListenListPresenter listPresenter = new DayListenListPresenter();
    private ColumnRequestHelper recommendService = new ColumnRequestHelper();

    public final void loadArticles(String id) {
        if (requesting) {
            Logger.d("DayListenArticlePresenter",
                    "sendDayListenArticleRequest()| is requesting, do nothing");
            return;
        }
        // When offline, no request is sent and requesting stays false, so a later call can try
        // again.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (view != null) {
                view.reload();
            }
            return;
        }
        requesting = true;
        if (view != null) {
            view.showLoading("正在加载");
        }

        // The request carries a single image template with id "1", 96 dp wide and high, with both
        // sizes sent as pixel strings from DimensionUtils.
        ArrayList<ImageTemplate> list = new ArrayList<ImageTemplate>();
        ImageTemplate imageTemplate = new ImageTemplate();
        imageTemplate.setTemplateId("1");
        imageTemplate.setTemplateWidth(String.valueOf(DimensionUtils
                .dip2px(96)));
        imageTemplate.setTemplateHeight(String.valueOf(DimensionUtils
                .dip2px(96)));
        list.add(imageTemplate);
        recommendService.requestArticles(id, list, callback);
    }

    @Override
    public final void attachView(DayListenDetailView view) {
        super.attachView(view);
        if (listPresenter == null) {
            Logger.d("DayListenArticlePresenter",
                    "setContentListView()| list view presenter is null");
            return;
        }
        listPresenter.setContentListView(view.getContentListView());

        // The list only ever shows the one requested batch, so refresh and load-more are off.
        listPresenter.setRefreshEnabled(false);
        listPresenter.setLoadMoreEnabled(false);

    }

}
