/*
 * Shows the document-set dialog once a login check completes. The activity is held weakly and the
 * params are stored, and LoginResultListener reads both back from this helper when the check
 * reports its result.
 */
package com.iflytek.readassistant.ui.document;

import android.app.Activity;

import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.ys.core.util.WeakRef;

/**
 * 听单对话框帮助类
 *
 */
public final class DocumentSetDialogHelper {

    /**
     * Package-private so LoginResultListener can read the activity and params. Each call to show
     * overwrites both fields.
     */
    WeakRef<Activity> activityRef;
    DocumentSetDialogParams dialogParams;

    private DocumentSetDialogHelper() {

    }

    public static DocumentSetDialogHelper newInstance() {
        return new DocumentSetDialogHelper();
    }

    public final void show(Activity activity, DocumentSetDialogParams params) {
        activityRef = new WeakRef<>(activity);
        dialogParams = params;

        // 登录检查结束后显示听单对话框
        LoginHelper.checkLoginWithResult(new LoginResultListener(DocumentSetDialogHelper.this, activity));
    }

}
