package com.iflytek.readassistant.ui.copy;

/**
 * 划词朗读界面
 * 
 */
interface CopyReadDialogView {

	/**
	 * 显示错误信息
	 *
	 * @param errorMsg
	 */
	void showError(String errorMsg);

	/**
	 * 显示网络提示
	 *
	 * @param content
	 */
	void showNetworkHint(String content);

	/**
	 * 关闭对话框
	 */
	void finishDialog();

	
}
