/*
 * A view whose methods all do nothing. UserProfilePresenterImpl returns it from createView, so
 * calls that reach it are dropped.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.userprofile.ui.UserProfileView;
import com.iflytek.readassistant.dependency.base.model.UserInfo;

final class EmptyUserProfileView implements UserProfileView {
    @Override
    public void setPresenter(UserProfilePresenter presenter) {

    }

    @Override
    public void setData(UserInfo data) {

    }

    @Override
    public void onLogoutDone() {

    }

    @Override
    public void showLogoutConfirm() {

    }

    @Override
    public void showError(String errorDesc) {

    }

}
