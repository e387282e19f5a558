/*
 * Presenter contract for the hot-news entry card, pairing HotExpressModel with the entry view
 * contract; the entry card's click bridge calls its two actions, and HotExpressPresenter
 * implements them.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryContract;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface HotExpressPresenterContract extends Presenter<HotExpressModel, HotExpressEntryContract> {
    /**
     * 打开热点新闻详情
     *
     * @param activity  启动窗口所需activity
     * @param themeInfo 热点新闻主题
     */
    void openDetail(Context activity, ReadConfig themeInfo);

    /**
     * 播放所有热点新闻
     */
    void playAll();
}
