/*
 * Login-check callback that opens the document-set dialog with the params stored in the helper, as
 * long as the helper's weakly held activity is still alive. The dialog opens whether or not the
 * login succeeded, and a success toast is shown only on success.
 */
package com.iflytek.readassistant.ui.document;

import android.app.Activity;

import com.iflytek.readassistant.business.session.LoginResultCallback;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class LoginResultListener implements LoginResultCallback {

    /**
     * The dialog's activity comes from the helper's weak reference. The directly held activity is
     * used only for the toast.
     */
    final DocumentSetDialogHelper helper;
    final Activity activity;

    LoginResultListener(DocumentSetDialogHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isLoginSuccess) {

        // Login failure does not block the dialog. It is skipped only when show was never called
        // or the activity has been collected.
        if (helper.activityRef != null) {
            Activity interactiveActivity = helper.activityRef.get();
            if (interactiveActivity != null) {
                DocumentSetDialog dialog = new DocumentSetDialog(interactiveActivity);
                // 设置对话框参数
                dialog.setParams(helper.dialogParams);
                dialog.show();
            }
        }

        if (isLoginSuccess) {
            ToastUtils.show(activity, "登录成功");
        }
    }

}
