/*
 * View contract for the related-news presenter, which hands it the list of related article cards
 * to display.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;

import java.util.List;

/**
 * 相关资讯视图
 */

public interface RelativeNewsView extends BaseView {

    void showNews(List<CardsInfo> news);
}
