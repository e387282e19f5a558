/*
 * Click handler for the listening-history area of the login entry; it records an operation
 * statistic and posts an EventHomeCurrentPage on the home event bus, so what happens next is
 * decided by whoever listens on that bus.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.document.event.EventHomeCurrentPage;

final class ListenPartClickListener implements View.OnClickListener {

    /**
     * 父设置项
     */
    final LoginSettingItem loginItem;

    ListenPartClickListener(LoginSettingItem loginItem) {
        this.loginItem = loginItem;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT04010");
        EventBusManager.getBus(EventBusType.HOME_BUS)
                .post(new EventHomeCurrentPage());
    }

}
