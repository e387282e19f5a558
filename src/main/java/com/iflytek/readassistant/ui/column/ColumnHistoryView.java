package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;

/**
 * Screen showing a column's history list.
 */
public interface ColumnHistoryView extends BaseView {

	/**
	 * 设置栏目信息
	 * @param info 栏目信息
	 */
	void setColumnInfo(ColumnInfo info);
	/**
	 * 提示信息，没有数据或者加载失败等
	 * @param isError 是否是错误提示
	 * @param message 提示的消息内容
	 */
	void showMessage(boolean isError, String message);
	
	/**
	 * 用于展示栏目历史记录的列表view
	 * @return 列表view
	 */
	ContentListView<ColumnListItem, CardsInfo> getContentListView();
	
	/**
	 * Called by the presenter when refresh finds no network.
	 */
	void finish();
}
