/*
 * View side of the novel mall screen; it only has to expose its content list, which the presenter
 * fills.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;

public interface  NovelMallView  extends BaseView {
	/**
	 * 返回书城的列表视图
	 */
	ContentListView<Object, CardsInfo> getContentListView();
}
