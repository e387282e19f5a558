package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenterContract;
import com.iflytek.readassistant.dependency.base.view.View2;
import com.iflytek.readassistant.dependency.model.CardsInfo;

/**
 * View contract for the hot-express entry card. The host creates the card, recognises it with
 * isEntryView, binds cards info and the update count, and pushes play states: 1 playing, 2 paused,
 * 3 hidden icon.
 */
public interface HotExpressEntryContract extends View2<HotExpressPresenterContract, Void> {
    /**
     * 创建入口窗口
     *
     * @param context 所需 Context 对象
     * @return 返回入口 View
     */
    View createView(Context context);

    /**
     * 判断 View 是否为热点新闻入口 View
     *
     * @param view 所要判断的 View 对象
     * @return true 代表该 View 为热点新闻入口 View
     */
    boolean isEntryView(View view);

    /**
     * 绑定入口 View 所需数据
     *
     * @param context     所需 Context 对象
     * @param entryView   所要绑定数据的入口 View
     * @param cardsInfo   展示入口 View 所需 卡片信息
     * @param updateCount 当前热点新闻更新数
     */
    void bindView(Context context, View entryView, CardsInfo cardsInfo, int updateCount);

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     */
    void setPlayState(final int playState);
}
