/*
 * Checks and submits the nickname when the confirm button is tapped. It stops with a toast if the
 * network is down or the input is empty. Otherwise it passes the text and a NickNameSaveCallback
 * to the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;

final class NickNameSaveClickListener implements View.OnClickListener {

    final NickNameModifyActivity activity;

    NickNameSaveClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
            return;
        }

        String newName = activity.nameInput.getText().toString();
        if (StringUtils.isEmpty((CharSequence) newName)) {
            activity.showToast("昵称不能为空");
            return;
        }
        
        activity.presenter.uploadNickName(newName, new NickNameSaveCallback(NickNameSaveClickListener.this));
    }
    
}
