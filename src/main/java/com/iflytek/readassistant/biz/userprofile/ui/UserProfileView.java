/*
 * View contract for the profile screen: View2 with a UserProfilePresenter and UserInfo data, plus
 * calls to ask for logout confirmation and to react once logout is done.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenter;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.base.view.View2;

/**
 * 个人信息设置界面
 *
 */
public interface UserProfileView extends View2<UserProfilePresenter, UserInfo> {

    void onLogoutDone();

    void showLogoutConfirm();

}
