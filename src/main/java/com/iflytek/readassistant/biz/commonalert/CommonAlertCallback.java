/*
 * Receives the outcome of the common alert request and shows a new alert once. A null message is
 * ignored. A message whose id equals the last shown id, stored in settings, is also ignored.
 * Otherwise an alert dialog with the message text and one positive button is shown over the top
 * activity. A display event is then recorded and the id is saved. Errors are ignored.
 */
package com.iflytek.readassistant.biz.commonalert;

import android.app.Activity;

import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

final class CommonAlertCallback implements ResultCallback<AlertMessage> {

    final CommonAlertModuleImpl module;

    CommonAlertCallback(CommonAlertModuleImpl module) {
        this.module = module;
    }

    @Override
    public final void onResult(AlertMessage alertMessage, long key) {
        Logger.debug("CommonAlertModuleImpl", "onResult() alertMessage = " + alertMessage);

        if (alertMessage == null) {
            return;
        }

        String hasShownId = SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.KEY_COMMON_ALERT_ID");
        // Only the last shown id is kept. Example: with "a1" stored, an incoming "a1" returns
        // here, and an incoming "a2" is shown and replaces the stored id.
        if (hasShownId != null && hasShownId.equals(alertMessage.getAlertId())) {
            Logger.debug("CommonAlertModuleImpl", "onResult() alert message with id " + hasShownId + " has shown");
            return;
        }

        //获取当前页面
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // With no top activity, nothing is shown and the id is not stored, so the same alert can
        // appear on a later request.
        if (activity != null) {
            new AlertDialogBuilder()
                    .setMessage(alertMessage.getAlertText())
                    .setPositiveButton("\u77e5\u9053\u4e86")
                    .build()
                    .setListener(new AlertConfirmListener(this))
                    .show(activity);
            DataStatisticsHelper.recordOpEvent("FT19001");
            SettingsManager.getSettings("FLYSETTING")
                    .putString("com.iflytek.readassistant.bookreader.KEY_COMMON_ALERT_ID", alertMessage.getAlertId());
        }
    }

    @Override
    public final void onError(String s, String s1, long key) {
        // do nothing
    }
}
