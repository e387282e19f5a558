/*
 * Holds a view and a model set through final setters and lets subclasses supply a fallback view.
 * getView works only on the main thread: it returns the attached view, or else a default view that
 * createView builds once and caches. showError reaches only the attached view.
 */
package com.iflytek.readassistant.dependency.base.presenter;

import android.os.Looper;

import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.dependency.base.view.View2;

public abstract class BasePresenter<MODEL extends BaseModel, VIEW extends View2> implements
		Presenter<MODEL, VIEW> {

	protected VIEW view;

	public MODEL model;

	protected VIEW createdView;

	public BasePresenter() {
	}

	@Override
	public final void setView(VIEW view) {
		this.view = view;
	}

	@Override
	public final void setModel(MODEL model) {
		this.model = model;
	}

	/**
	 * 解除与view的关联
	 */
	@Override
	public void detachView() {
		this.view = null;
	}

	/**
	 * 获取关联的view，没有关联的view时，由createView()创建并缓存；只能在主线程调用
	 * 
	 * @return
	 */
	public final VIEW getView() {
		// Comparing the loopers enforces the main-thread rule; any other thread gets a
		// RuntimeException.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new RuntimeException("SHOULD ONLY be called in main thread");
		}

		if (view != null) {
			return view;
		} else {
			if (createdView == null) {
				createdView = createView();
			}
			return createdView;
		}
	}

	/**
	 * 没有关联的view时，创建默认的view，默认返回null
	 * 
	 * @return
	 */
	protected VIEW createView() {
		return null;
	}

	/**
	 * 显示错误信息
	 * @param info
	 */
	public final void showError(String info) {
		if (view != null) {
			view.showError(info);
		}
	}
}
