/*
 * Contract between the user profile screen and its presenter, over an AccountModel and a
 * UserProfileView. It covers event registration, a two-step logout, nickname editing, and the
 * avatar flow whose activity results come back through handleActivityResult.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.UserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 用户信息模块Presenter
 */
public interface UserProfilePresenter extends
        Presenter<AccountModel, UserProfileView> {

    /**
     * 用户信息模块相关事件注册
     */
    void registerEvents();

    void onLogoutClick();

    /**
     * 退出帐号
     */
    void logout();

    /**
     * 打开昵称编辑界面
     */
    void openNickNameModify(Context context);

    /**
     * 显示头像编辑弹出框
     *
     * @param context
     */
    void showAvatarDialog(final Context context);

    void  handleActivityResult(Context context,int requestCode, int resultCode, Intent data) ;
}
