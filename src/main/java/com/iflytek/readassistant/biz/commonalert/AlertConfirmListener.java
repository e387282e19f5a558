/*
 * Listener for the confirm button of the common alert dialog: on confirm it records a statistics
 * operation event and returns true to the dialog framework.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.BaseDialogListener;

final class AlertConfirmListener extends BaseDialogListener {

    final CommonAlertCallback callback;

    AlertConfirmListener(CommonAlertCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onConfirm() {
        DataStatisticsHelper.recordOpEvent("FT19002");
        return true;
    }

}
