/*
 * News presenter for the recommend channel, fixed to channel id 1000001. Each load start also
 * requests column infos, which ColumnInfosListener stores in ColumnInfoCache, and the hot-express
 * card. Both of these feed RecommendListPresenter, which this presenter creates as its list. A
 * hot-express event makes the list add at the top with no items.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.biz.hotexpress.event.HotExpressEvent;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModelFactory;
import com.iflytek.readassistant.business.column.ColumnInfoStore;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 新闻频道--推荐布局
 */
public final class RecommendFragmentPresenter extends NewsPresenter {

    ResultCallback<List<ColumnInfo>> columnInfosListener = new ColumnInfosListener(this);

    private ColumnInfoStore columnInfoStore = new ColumnInfoStore();

    public RecommendFragmentPresenter() {
        super("1000001");
    }


    /**
     * 请求分类信息，并刷新热点快讯
     */
    @Override
    protected final void onLoadStarted() {
        super.onLoadStarted();
        columnInfoStore.request(columnInfosListener);
        HotExpressModelFactory.getModel().requestHotExpress();
    }


    @Override
    protected final NewsListPresenter createListView() {
        return new RecommendListPresenter();
    }

    @Override
    public final void onEventMainThread(EventBaseParam eventbaseparam) {
        super.onEventMainThread(eventbaseparam);
        Logger.debug("RecommendFragmentPresenterV2", (new StringBuilder("onEventMainThread()| event = ")).append(eventbaseparam).toString());
        // Passes no items with toTop true. RecommendListPresenter.addItems is where the presence
        // of the hot-express card decides the type-20 header item.
        if (eventbaseparam instanceof HotExpressEvent && listView != null) {
            listView.addData(null, true);
        }
    }
}
