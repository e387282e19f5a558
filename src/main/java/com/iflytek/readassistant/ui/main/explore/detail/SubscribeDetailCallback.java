package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.dependency.model.SubscribeInfo;

/**
 * 公众号详情页面的外部显示状态回调接口。实际的页面state切换由上层根据这些接口的反馈进行实现。
 */
public interface SubscribeDetailCallback {

	/**
	 * 列表页显示成功，插入主要列表数据
	 */
	void showArticleList();

	/**
	 * 等待中或者其他失败原因，不做列表更新
	 */
	void showError(boolean allowRetry, String hint);

	/**
	 * 网络不可用，需要等待中断网络接入
	 */
	void showNetworkError();

	/**
	 * 根据公众号的数据更新指定视图内容的显示
	 */
	void updateSubscribeInfo(SubscribeInfo subscribeInfo);
}
