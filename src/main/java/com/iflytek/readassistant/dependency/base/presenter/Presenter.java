package com.iflytek.readassistant.dependency.base.presenter;

/**
 * 展示者接口
 *
 *
 * @param <MODEL>
 * @param <VIEW>
 */
public interface Presenter<MODEL, VIEW> {

	/**
	 * Implementations keep this view and release it again in detachView.
	 */
	public void setView(VIEW view);

	public void setModel(MODEL model);

	public void detachView();

}
