package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.ui.column.ColumnListItem;

/**
 * 新闻主题详情 view 的 contract
 * <br/>控制文章列表显示及提示信息
 * 
 */
public interface HotExpressDetailView extends BaseView {
	
	/**
	 * 方法说明：显示主题对应的数据
	 */
	void showThemeInfo(ReadConfig themeInfo);
	
	/**
	 * 方法说明：显示错误信息
	 * 
	 * @param errorMsg : 显示的错误信息
	 */
	void showMessage(boolean finish, String errorMsg);
	
	/**
	 * 方法说明：获取 contentListView
	 */
	ContentListView<ColumnListItem, CardsInfo> getContentListView();

	/**
	 * 方法说明：显示网络错误
	 */
	void showNetworkError();
}
