/*
 * View contract for the cropping screen: View2 with a HeadPictureModifier presenter and no data,
 * plus a loading dialog call.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifier;
import com.iflytek.readassistant.dependency.base.view.View2;

/**
 * 修改头像图片界面
 *
 */
public interface HeadPictureView extends View2<HeadPictureModifier, Void> {
	
	void showProgressDialog();
	
}
