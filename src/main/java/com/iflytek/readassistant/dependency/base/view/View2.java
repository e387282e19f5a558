package com.iflytek.readassistant.dependency.base.view;

import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 *
 * @param <PRESENTER>
 * @param <DATA>
 */
public interface View2<PRESENTER extends Presenter<? extends BaseModel, ? extends View2>, DATA> {

	/**
	 * 由presenter调用，用于更新UI
	 *
	 * @param data
	 */
	void setData(DATA data);

	/**
	 * 用于更新展示层对presenter的引用
	 *
	 * @param presenter
	 */
	void setPresenter(PRESENTER presenter);
	
	/**
	 * UI需要实现显示错误信息（一般由presenter触发）
	 * @param info
	 */
	public void showError(String info);
}
