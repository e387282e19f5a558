/*
 * Drives the user profile screen. It registers on the USER event bus and fills the view from the
 * account model, rereading it whenever a user state or data change event arrives, and it
 * unregisters when the view detaches. Logout takes two steps: onLogoutClick checks the network and
 * asks the view to confirm, and logout then clears the account. Avatar changes go through a source
 * dialog and a chain of permission callbacks that start the camera (request code 1) or the gallery
 * (request code 100). handleActivityResult turns either result into a file path and opens
 * HeadPictureModifyActivity with it.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.UserProfileView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserDataChange;
import com.iflytek.readassistant.business.session.EventUserStateChange;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.dialog.ItemListDialog;
import com.iflytek.readassistant.ui.dialog.DialogItemFilter;
import com.iflytek.readassistant.ui.dialog.DialogItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserProfilePresenterImpl extends BasePresenter<AccountModel, UserProfileView> implements
        UserProfilePresenter {

    @Override
    protected UserProfileView createView() {
        // Supplies the do-nothing view as the one the base presenter creates.
        return new EmptyUserProfileView();
    }

    @Override
    public void registerEvents() {
        EventBusManager.registerSafe(this, EventBusType.USER);
        // Refreshing right after registration shows the current account without waiting for the
        // first event.
        refreshUserInfo();
    }

    @Override
    public void onLogoutClick() {
        // Without network the confirm dialog is not shown, so logout cannot start from this path.
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showError("网络未连接");
            return;
        }
        getView().showLogoutConfirm();
    }

    @Override
    public void logout() {
        model.logout();
    }

    @Override
    public void openNickNameModify(Context context) {
        // The login check reads the session through UserSessionAccess; a null user blocks editing.
        UserInfo account = UserSessionAccess.getSession().getUserInfo();
        if (account == null) {
            // 用户未登录，无法进行编辑操作
            getView().showError("登录后才能修改昵称");
        } else {
            Bundle bundle = new Bundle();
            // The current nickname is handed to the editor under the key name.
            bundle.putString("name",
                    account.getNickName());
            ActivityNavigator.startActivity(context,
                    NickNameModifyActivity.class, bundle);
        }
    }

    public void showAvatarDialog(final Context context) {

        List<DialogItem> itemList = new ArrayList<>();
        DialogItem takePhoto = new DialogItem("拍照",
                R.drawable.ra_ic_state_mainpage_list_camera);
        DialogItem takePicture = new DialogItem("从手机相册中选择",
                R.drawable.ra_ic_state_mainpage_list_album);

        itemList.add(takePhoto);
        itemList.add(takePicture);

        // The two items are filtered against the context before display, so the dialog may show
        // fewer of them.
        List dialogItems = DialogItemFilter.filter(context, itemList);
        ItemListDialog dialog = new ItemListDialog<>(context, dialogItems);
        // The listener leads into the permission callbacks, which keep this presenter and context
        // for later use.
        dialog.setListener(new AvatarSourceSelectListener(this, context));
        dialog.show();
    }

    public void handleActivityResult(Context context,int requestCode, int resultCode, Intent data) {
        // For a camera result, the capture intent wrote the photo to the profile cache path, so
        // that path is used and data is not read.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            // 拍照结果
            openHeadPictureModify(context,AvatarFiles.getProfileCachePath());
        }

        // A gallery result needs the returned Intent for its content URI.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK && null != data) {
            // 打开系统相册的返回
            String img;
            try {
                Uri originalUri = data.getData();
                // Asks the content resolver for the file path column of the picked image.
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(originalUri,
                        proj, null, null, null);
                if (cursor != null) {
                    try {
                        // If the cursor has no row, getString throws and the outer catch reports
                        // the pick as failed.
                        cursor.moveToFirst();
                        int column_index = cursor
                                .getColumnIndex(proj[0]);
                        img = cursor.getString(column_index);
                    } finally {
                        // The cursor is closed in finally even when reading the path throws.
                        cursor.close();
                    }
                } else {
                    img = null;
                }

                // When the query yields no path, the URI's own path is used instead.
                if (img == null) {
                    img = originalUri.getPath();
                }
            } catch (Exception e) {
                Logger.e("UserProfilePresenter", "onActivityResult()| error happened", e);
                getView().showError("图片选择失败");
                return;
            }
            // An empty or null path from either source is reported the same way as an exception.
            if (StringUtils.isEmpty((CharSequence) img)) {
                getView().showError("图片选择失败");
                return;
            }

            openHeadPictureModify(context,img);
        }
    }

    /**
     * Event bus entry point for the USER bus. Both handled event types lead to the same refresh,
     * and any other event is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof EventUserStateChange) {
            refreshUserInfo();
        } else if (event instanceof EventUserDataChange) {
            refreshUserInfo();
        }
    }

    // 将用户信息显示到界面上
    private void refreshUserInfo() {
        // A null account means nobody is signed in, so the view is told logout is done instead of
        // being given data.
        UserInfo account = model.getAccount();
        if (account == null) {
            getView().onLogoutDone();
        } else {
            getView().setData(account);
        }
    }

    private static void openHeadPictureModify(Context context,String filePath){
        Bundle bundle = new Bundle();
        // The chosen image path reaches HeadPictureModifyActivity under the key filePath.
        bundle.putString("filePath", filePath);
        ActivityNavigator.startActivity(context, HeadPictureModifyActivity.class,
                bundle);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Pairs with the registration in registerEvents, so events stop reaching this presenter
        // after detach.
        EventBusManager.unregisterSafe(this, EventBusType.USER);
    }

}
